/*
 * Its name label is bound once inflation finishes, and configure then writes an environment's name
 * into it.
 */
package com.melrodor.melrodor.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Environment;

/**
 * Root view of row_environment, showing the environment name.
 */
public class EnvironmentRowView extends LinearLayout {
	@BindView(R.id.lbl_name)
	TextView mNameTextView;

	public EnvironmentRowView(Context context) {
		super(context);
	}

	public EnvironmentRowView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EnvironmentRowView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Binding waits for onFinishInflate because the child views do not exist yet inside the
		// constructors.
		ButterKnife.bind(this);
	}

	public void configure(Environment environment) {
		// The label is only bound when the view comes from a layout; if the view is built in code,
		// this line meets a null field.
		mNameTextView.setText(environment.getName());
	}
}
