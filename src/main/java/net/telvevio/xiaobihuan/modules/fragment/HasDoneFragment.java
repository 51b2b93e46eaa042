/*
 * A HelpBuyListFragment whose arguments are preset with code_name set to 3.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

@SuppressLint("NewApi")
public class HasDoneFragment extends HelpBuyListFragment {
	/**
	 * Arguments are set in the constructor, so they are present before the fragment is attached.
	 */
	public HasDoneFragment() {
		Bundle bundle = new Bundle();
		bundle.putInt("code_name", 3);
		setArguments(bundle);
	}
}
