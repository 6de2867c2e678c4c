/*
 * Exercises comments on RecipeDetailActivity and the two comment screens it opens, using helpers
 * from RecipeDetailTest to open activities, tap views and read screen text. Each test signs in,
 * opens a recipe by title and acts through the UI. It then checks the backend through the API,
 * polling with waitUntil until screen and backend agree. Before each test the stack shared with
 * RecipeDetailTest is cleared so it starts empty.
 */
package com.melrodor.melrodor.jobs;

import static com.melrodor.melrodor.jobs.RecipeDetailTest.back;
import static com.melrodor.melrodor.jobs.RecipeDetailTest.detail;
import static com.melrodor.melrodor.jobs.RecipeDetailTest.get;
import static com.melrodor.melrodor.jobs.RecipeDetailTest.open;
import static com.melrodor.melrodor.jobs.RecipeDetailTest.recipeId;
import static com.melrodor.melrodor.jobs.RecipeDetailTest.screenOf;
import static com.melrodor.melrodor.jobs.RecipeDetailTest.shows;
import static com.melrodor.melrodor.jobs.RecipeDetailTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrodor.melrodor.AppTest;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.RecipeComment;
import com.melrodor.melrodor.ui.CommentDetailActivity;
import com.melrodor.melrodor.ui.CommentReplyDetailActivity;
import com.melrodor.melrodor.ui.RecipeDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Comments on the recipe detail screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class CommentsTest extends AppTest {

    @Before
    public void newTask() {
        RecipeDetailTest.stack.clear();
    }

    /** Every comment and reply the backend holds for the recipe. */
    private static List<RecipeComment> comments(int recipeId) throws Exception {
        List<RecipeComment> all = new ArrayList<>();
        // Each top-level comment is followed by its replies, so the list mixes both levels; the
        // reply call's first comment entry is taken to hold the child list.
        for (RecipeComment c : component().api().getComments(recipeId).execute().body().getData().getComments()) {
            all.add(c);
            all.addAll(component().api().getReplyComments(recipeId, c.getId()).execute().body().getData().getComments().get(0).getRecipeCommentChild().getRecipeCommentList());
        }
        return all;
    }

    /**
     * Refetches everything on each call and matches on exact text; null when no comment has it.
     */
    private static RecipeComment comment(int recipeId, String text) throws Exception {
        for (RecipeComment c : comments(recipeId)) if (c.getComment().equals(text)) return c;
        return null;
    }

    /** The row of the comments list that shows this text. */
    private static View row(Activity a, String text) {
        // Only rows laid out in the list are searched; the tall w400dp-h4000dp screen lets more
        // rows be laid out at once.
        RecyclerView list = a.findViewById(R.id.recycler_comment);
        for (int i = 0; i < list.getChildCount(); i++) if (screenOf(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("No comment " + text + " on " + screen(a));
    }

    private static void send(Activity a, String text) {
        ((EditText) a.findViewById(R.id.addCommentEditTxt)).setText(text);
        tap(a.findViewById(R.id.sendCommentContainer));
    }

    @Test
    public void listAddLikeAndDeleteComments() throws Exception {
        useEnvironment("sverige");
        signIn("anna", "anna123");
        int soup = recipeId("Tomato soup with basil");
        RecipeDetailActivity a = detail(soup);
        // comments with their replies
        shows(a, "Lovely soup, I added some chili.", "Good idea, thanks!", "Trying this tonight.");

        // an empty comment is not sent; a written one is, and shows
        int before = comments(soup).size();
        // An empty send must leave the recipe screen showing and the backend's comment count
        // unchanged.
        send(a, "");
        shows(a, "Tomato soup with basil");
        assertEquals(before, comments(soup).size());
        // nanoTime makes the text unique, so a comment left by an earlier run can't match.
        String text = "Great with sourdough " + System.nanoTime();
        send(a, text);
        waitUntil("the comment", () -> get(() -> comment(soup, text) != null));
        shows(a, text);

        // like, then unlike a comment
        String erik = "Lovely soup, I added some chili.";
        tap(row(a, erik).findViewById(R.id.like_container));
        waitUntil("the like", () -> get(() -> comment(soup, erik).getMe().ismLiked()));
        // The row only needs to contain a 1 somewhere once the like is shown.
        waitUntil("the like on screen", () -> screenOf(row(a, erik)).contains("1"));
        tap(row(a, erik).findViewById(R.id.like_container));
        waitUntil("the unlike", () -> get(() -> !comment(soup, erik).getMe().ismLiked()));
        // The refetch after the unlike is shown before the delete, so that it can't bring the deleted row back.
        int plain = a.getColor(R.color.commentTxtClr);
        // The unlike counts as shown once the like count's text color is back to the plain comment
        // color.
        waitUntil("the unlike on screen", () -> ((TextView) row(a, erik).findViewById(R.id.number_of_like_text)).getCurrentTextColor() == plain);

        // delete my own comment (only mine offer it)
        assertEquals(View.GONE, row(a, erik).findViewById(R.id.delete_container).getVisibility());
        View mine = row(a, text).findViewById(R.id.delete_container);
        assertEquals(View.VISIBLE, mine.getVisibility());
        tap(mine);
        // After the toast the backend is checked once, then the list is polled for the row to
        // disappear.
        waitUntil("the toast", () -> "Comment deleted".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, comment(soup, text));
        waitUntil("the row to go", () -> !screen(a).contains(text));
    }

    @Test
    public void replyAndViewReplies() throws Exception {
        useEnvironment("sverige");
        signIn("maria", "maria123");
        int soup = recipeId("Tomato soup with basil");
        RecipeDetailActivity a = detail(soup);
        shows(a, "Trying this tonight.");
        // The parent's id is read from the backend to compare with the replyId extra below.
        int parent = comment(soup, "Lovely soup, I added some chili.").getId();

        // reply opens the comment screen for that thread, which sends the reply
        tap(row(a, "Lovely soup, I added some chili.").findViewById(R.id.reply_container));
        // The tap is only recorded, so the started intent is read for replyId and opened by hand.
        Intent replyIntent = AppTest.waitForStarted(CommentDetailActivity.class);
        assertEquals(parent, replyIntent.getIntExtra("replyId", 0));
        CommentDetailActivity reply = open(CommentDetailActivity.class, replyIntent);
        String text = "Chili flakes or fresh? " + System.nanoTime();
        send(reply, text);
        // The reply is expected to be stored with parent id 0 and still appear in the parent's
        // reply list.
        waitUntil("the reply", () -> get(() -> comment(soup, text) != null && comment(soup, text).getParentCommentId() == 0
                && component().api().getReplyComments(soup, parent).execute().body().getData().getComments().get(0)
                .getRecipeCommentChild().getRecipeCommentList().stream().anyMatch(c -> c.getComment().equals(text))));
        // Returns to the recipe screen so its list can be used for the next step.
        back();

        // the last reply shown leads to all the replies of the thread
        tap(row(a, "Trying this tonight.").findViewById(R.id.view_all_reply_container));
        Intent all = AppTest.waitForStarted(CommentReplyDetailActivity.class);
        CommentReplyDetailActivity replies = open(CommentReplyDetailActivity.class, all);
        shows(replies, "Good idea, thanks!", "Trying this tonight.", text);
        // The replies screen is opened with the reply extra set to true.
        assertTrue(all.getBooleanExtra("reply", false));
    }
}
