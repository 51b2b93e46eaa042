package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.fragment.PageHomeFragment;
import net.telvevio.xiaobihuan.modules.fragment.PersonalFragment;
import net.telvevio.xiaobihuan.modules.fragment.ShopCartsFragment;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.modules.home.fragment.MessageFragment;
import net.telvevio.xiaobihuan.modules.home.fragment.MineClassifyFragment;
import net.telvevio.xiaobihuan.navigation.Navigator;

/**
 * 主界面：底部五个标签（首页、分类、消息、购物车、我的），各标签的 fragment 加在同一个容器里，只显示或隐藏。
 * 由商品链接启动时（appLaunchType 为 SplashActivity.LAUNCH_TYPE_PRODUCT）打开 goodsId 的商品详情。
 */
public class PageActivity extends BaseActivityByGushi implements View.OnClickListener {
    private static final int[] TABS = {R.id.ll_home, R.id.ll_classify, R.id.ll_message, R.id.ll_shopcart, R.id.ll_mine};

    /** androidx fragments and the cart's framework fragment, each in its own fragment manager. */
    private final Object[] fragments = new Object[TABS.length];
    private int currentTab = -1;
    private boolean recreated;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        recreated = savedInstanceState != null;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_page;
    }

    @Override
    protected void initEventAndData() {
        for (int id : TABS) {
            findViewById(id).setOnClickListener(this);
        }
        switchTab(R.id.ll_home);
        if (!recreated) {
            openLaunchGoods(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openLaunchGoods(intent);
    }

    private void openLaunchGoods(Intent intent) {
        if (intent.getIntExtra("appLaunchType", -1) == SplashActivity.LAUNCH_TYPE_PRODUCT) {
            Navigator.openGoodsDetails(this, intent.getStringExtra("goodsId"), GoodsDetialsActivity.PageType.NORMAL);
        }
    }

    @Override
    public void onClick(View v) {
        switchTab(v.getId());
    }

    /**
     * 切换到 tabId（R.id.ll_home ... R.id.ll_mine）对应的标签。
     */
    public void switchTab(int tabId) {
        int index = -1;
        for (int i = 0; i < TABS.length; i++) {
            findViewById(TABS[i]).setSelected(TABS[i] == tabId);
            if (TABS[i] == tabId) {
                index = i;
            }
        }
        if (index < 0 || index == currentTab) {
            return;
        }
        currentTab = index;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        android.app.FragmentTransaction frameworkTransaction = getFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == null) {
                Object found = getSupportFragmentManager().findFragmentByTag("tab" + i);
                fragments[i] = found != null ? found : getFragmentManager().findFragmentByTag("tab" + i);
            }
        }
        for (Object fragment : fragments) {
            if (fragment instanceof Fragment) {
                transaction.hide((Fragment) fragment);
            } else if (fragment != null) {
                frameworkTransaction.hide((android.app.Fragment) fragment);
            }
        }
        boolean added = fragments[index] == null;
        if (added) {
            fragments[index] = createFragment(tabId);
        }
        if (fragments[index] instanceof Fragment) {
            Fragment fragment = (Fragment) fragments[index];
            transaction = added ? transaction.add(R.id.fl_content, fragment, "tab" + index) : transaction.show(fragment);
        } else {
            android.app.Fragment fragment = (android.app.Fragment) fragments[index];
            frameworkTransaction = added ? frameworkTransaction.add(R.id.fl_content, fragment, "tab" + index) : frameworkTransaction.show(fragment);
        }
        transaction.commit();
        frameworkTransaction.commit();
    }

    private Object createFragment(int tabId) {
        if (tabId == R.id.ll_classify) {
            return new MineClassifyFragment();
        } else if (tabId == R.id.ll_message) {
            return new MessageFragment();
        } else if (tabId == R.id.ll_shopcart) {
            return new ShopCartsFragment();
        } else if (tabId == R.id.ll_mine) {
            return new PersonalFragment();
        }
        return new PageHomeFragment();
    }
}
