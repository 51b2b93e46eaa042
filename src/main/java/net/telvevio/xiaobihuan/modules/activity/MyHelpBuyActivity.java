/*
 * Shows the user's help-buy requests under three tabs: pending audit, unfinished and done. Each
 * tab has its own fragment, and all three live in one container. initViews sets up the title bar,
 * a three-page ScrollerControl and the fragments, then selects tab 0; after that, taps on the tab
 * layouts go through onClick to selectTab. selectTab moves the scroller and highlights the chosen
 * label. It then shows that tab's fragment, hides the other two, and asks that fragment to load
 * its list. initContent runs initViews before bindClickListeners, because the tab views must be
 * looked up first.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.ScrollerControl;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.modules.fragment.HasDoneFragment;
import net.telvevio.xiaobihuan.modules.fragment.PendingAuditFragment;
import net.telvevio.xiaobihuan.modules.fragment.UnfinishedFragment;

/**
 * 我的帮买
 */
public class MyHelpBuyActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleNameText;// 标题

	private LinearLayout pendingAuditTab, unfinishedTab,hasDoneTab;
	private TextView pendingAuditText, unfinishedText,hasDoneText;
	private ScrollerControl scrollerControl;
    private PendingAuditFragment pendingAuditFragment;
	private UnfinishedFragment unfinishedFragment;
	private HasDoneFragment hasDoneFragment;
	private FragmentManager fragmentManager;
    /**
     * One-based number of the selected tab, set by selectTab. It is 0 only before the first
     * selectTab call.
     */
    private int currentPage = 0;
	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.act_my_helpbuy);
		// Must come first: it looks up the tab layouts, which bindClickListeners would otherwise
		// find still null.
		initViews();
		bindClickListeners();
	}

	private void bindClickListeners() {
		pendingAuditTab.setOnClickListener(this);
		unfinishedTab.setOnClickListener(this);
		hasDoneTab.setOnClickListener(this);
	}

	private void initViews() {
		findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
		findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
		findViewById(R.id.common_title_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						finish();// 返回
					}
				});
		titleNameText = (TextView) findViewById(R.id.common_title_name);// 标题内容
		titleNameText.setText(R.string.uqionline_my_helpbuy);

		pendingAuditTab = (LinearLayout) findViewById(R.id.ll_pending_audit);
		unfinishedTab = (LinearLayout) findViewById(R.id.ll_unfinished);
        hasDoneTab = (LinearLayout) findViewById(R.id.ll_has_done);

		pendingAuditText = (TextView) findViewById(R.id.tv_pending_audit);
		unfinishedText = (TextView) findViewById(R.id.tv_unfinished);
		hasDoneText = (TextView) findViewById(R.id.tv_has_done);

        scrollerControl = (ScrollerControl) findViewById(R.id.scroller_control);
        // One page per tab; selectTab passes page indices 0 to 2.
        scrollerControl.setNumPages(3);
		
		fragmentManager = getFragmentManager();
		// All three fragments are added once to the same container and are only shown or hidden
		// afterwards. Each keeps its view instead of being replaced. Each commit is a separate
		// transaction, applied in the order committed. Fragments restored by the framework are
		// reused through their tags.
		pendingAuditFragment = (PendingAuditFragment) fragmentManager.findFragmentByTag("pending_audit");
		if (pendingAuditFragment == null) {
			pendingAuditFragment = new PendingAuditFragment();
			fragmentManager.beginTransaction().add(R.id.container, pendingAuditFragment, "pending_audit").commit();
		}
		unfinishedFragment = (UnfinishedFragment) fragmentManager.findFragmentByTag("unfinished");
		if (unfinishedFragment == null) {
			unfinishedFragment = new UnfinishedFragment();
			fragmentManager.beginTransaction().add(R.id.container, unfinishedFragment, "unfinished").commit();
		}
		hasDoneFragment = (HasDoneFragment) fragmentManager.findFragmentByTag("has_done");
		if (hasDoneFragment == null) {
			hasDoneFragment = new HasDoneFragment();
			fragmentManager.beginTransaction().add(R.id.container, hasDoneFragment, "has_done").commit();
		}
		
		// Initial visibility: only the pending-audit fragment is shown. selectTab(0) below commits
		// the same show and hide transactions again and also starts the first load.
		fragmentManager.beginTransaction().show(pendingAuditFragment)
				.commit();
		fragmentManager.beginTransaction().hide(unfinishedFragment)
				.commit();
		fragmentManager.beginTransaction().hide(hasDoneFragment)
				.commit();
		// Selecting tab 0 here means the pending-audit list is requested as soon as the screen
		// opens.
		selectTab(0);
	}

	/**
	 * For a page outside 0 to 2, the scroller still moves and currentPage is still set, but no
	 * colors or fragments change.
	 */
	private void selectTab(int page) {
        scrollerControl.setCurrentPage(page);
        // currentPage is one-based: tab 0 gives 1 and tab 2 gives 3. It is passed to the
        // fragment's loadHelpBuyList.
        currentPage = page + 1;
	    switch (page) {
            case 0:
                // The selected label gets color uqionline_f50b2d and the others get
                // uqionline_444041. Each case sets all three labels, so the earlier highlight is
                // cleared.
                pendingAuditText.setTextColor(getResources().getColor(R.color.uqionline_f50b2d));
                unfinishedText.setTextColor(getResources().getColor(R.color.uqionline_444041));
                hasDoneText.setTextColor(getResources().getColor(R.color.uqionline_444041));

                // Showing one fragment and hiding two keeps exactly one visible in the shared
                // container, whatever tab was selected before.
                fragmentManager.beginTransaction().show(pendingAuditFragment)
                        .commit();
                fragmentManager.beginTransaction().hide(unfinishedFragment)
                        .commit();
                fragmentManager.beginTransaction().hide(hasDoneFragment)
                        .commit();
                // The literal 1 and currentPage (1 for this tab) go to loadHelpBuyList on every
                // selection, so tapping the current tab again calls it again.
                pendingAuditFragment.loadHelpBuyList(this, 1,currentPage);
                break;
            case 1:
                pendingAuditText.setTextColor(getResources().getColor(R.color.uqionline_444041));
                unfinishedText.setTextColor(getResources().getColor(R.color.uqionline_f50b2d));
                hasDoneText.setTextColor(getResources().getColor(R.color.uqionline_444041));

                fragmentManager.beginTransaction().hide(pendingAuditFragment)
                        .commit();
                fragmentManager.beginTransaction().show(unfinishedFragment)
                        .commit();
                fragmentManager.beginTransaction().hide(hasDoneFragment)
                        .commit();
                // currentPage is 2 for this tab.
                unfinishedFragment.loadHelpBuyList(this, 1,currentPage);
                break;
            case 2:
                pendingAuditText.setTextColor(getResources().getColor(R.color.uqionline_444041));
                unfinishedText.setTextColor(getResources().getColor(R.color.uqionline_444041));
                hasDoneText.setTextColor(getResources().getColor(R.color.uqionline_f50b2d));

                fragmentManager.beginTransaction().hide(pendingAuditFragment)
                        .commit();
                fragmentManager.beginTransaction().hide(unfinishedFragment)
                        .commit();
                fragmentManager.beginTransaction().show(hasDoneFragment)
                        .commit();
                // currentPage is 3 for this tab.
                hasDoneFragment.loadHelpBuyList(this, 1,currentPage);
                break;
		}
	}

	@Override
	public void onClick(View v) {
		// Only the three tab layouts use this listener; the back button has its own, and other ids
		// fall to default and do nothing.
		switch (v.getId()) {
		case R.id.ll_pending_audit:
			selectTab(0);
			break;
		case R.id.ll_unfinished:
			selectTab(1);
			break;
		case R.id.ll_has_done:
			selectTab(2);
			break;
		default:
			break;
		}
	}
}
