/*
 * Screen that shows a toolbar titled "product categories" (商品分类) and places a MineClassifyFragment
 * into the container view, which supplies the content below it.
 */
package net.telvevio.xiaobihuan.modules.home.activity;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.home.fragment.MineClassifyFragment;

public class MineClassifyActivity extends BaseActivityByGushi {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayout() {
        return R.layout.activity;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "商品分类");
        // commit() is asynchronous, so the fragment is not yet attached when this method returns.
        getSupportFragmentManager().beginTransaction().add(R.id.container, new MineClassifyFragment()).commit();
    }
}
