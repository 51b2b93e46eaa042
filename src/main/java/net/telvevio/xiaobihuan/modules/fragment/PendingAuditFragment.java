package net.telvevio.xiaobihuan.modules.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

/**
 * 待审核列表
 */
public class PendingAuditFragment extends HelpBuyListFragment {

    @SuppressLint("NewApi")
    public PendingAuditFragment() {
        //Create a bundle to pass as arguments to the fragment
        Bundle data = new Bundle();
        // Fixes this list to code_name 1. The arguments must be set before the fragment is added.
        data.putInt("code_name",1);
        this.setArguments(data);
    }
}
