/*
 * Reuses HelpBuyListFragment unchanged except for presetting its code_name argument to 2 in the
 * constructor.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

/**
 * 未完成订单
 */
@SuppressLint("NewApi")
public class UnfinishedFragment extends HelpBuyListFragment {
    public UnfinishedFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt("code_name", 2);
        setArguments(bundle);
    }
}
