/*
 * Shows a Category's pretty name in a list row; ButterKnife binds the label in the constructor,
 * and configure sets its text for each item.
 */
package com.melrodor.melrodor.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Category;

public class CategoryViewHolder extends BaseViewHolder<Category> {

    @BindView(R.id.lbl_category) public TextView categoryName;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        // Binding has to run before configure, because it fills categoryName.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void configure(Category item) {
        categoryName.setText(item.getPrettyName());
    }
}
