/*
 * Identifies a screen for Amplitude tracking by a name, an optional id and a page number, and
 * renders it as a label. The shorter constructors leave the id empty and the page number at 0, and
 * toString treats both as absent. equals compares all three values. equalsIgnorePageNumber treats
 * paging within one screen as the same screen while still telling screens apart.
 */
package com.melrodor.melrodor.model.statistics;

import com.google.common.base.Strings;

public class AmplitudePage
{
    private String name;

    private int pageNumber;

    private String id;

    public AmplitudePage(String pageName)
    {
        this(pageName, "", 0);
    }

    public AmplitudePage(String pageName, int pageNumber)
    {
        this(pageName, "", pageNumber);
    }

    public AmplitudePage(String pageName, String pageId, int pageNumber)
    {
        this.name = pageName;
        this.id = pageId;
        this.pageNumber = pageNumber;
    }

    public String getName()
    {
        return name;
    }

    public String getId()
    {
        return id;
    }

    public int getPageNumber()
    {
        return pageNumber;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o instanceof AmplitudePage)
        {
            AmplitudePage page = (AmplitudePage) o;
            // Throws NullPointerException if this page's name or id is null, which the
            // three-argument constructor allows.
            return this.name.equals(page.name) && this.id.equals(page.id) && this.pageNumber == page.pageNumber;
        }
        else
        {
            return false;
        }
    }

    /**
     * Compare two pages, ignoring the page number. This is useful when checking
     * if the user moved from one screen to another
     */
    public boolean equalsIgnorePageNumber(AmplitudePage page)
    {
        // A null page argument throws NullPointerException.
        return this.name.equals(page.name) && this.id.equals(page.id);
    }

    @Override
    public String toString()
    {
        // A page number of 0 or below is left out of the label. Example: ("Home", "", 2) gives
        // "Home - 2", and ("Home", "x", 0) gives "Home - x".
        if (pageNumber > 0)
        {
            if (!Strings.isNullOrEmpty(id))
            {
                return name + " - " + id + " - " + pageNumber;
            }
            else
            {
                return name + " - " + pageNumber;
            }
        }
        else
        {
            if (!Strings.isNullOrEmpty(id))
            {
                return name + " - " + id;
            }
            else
            {
                return name;
            }
        }
    }
}
