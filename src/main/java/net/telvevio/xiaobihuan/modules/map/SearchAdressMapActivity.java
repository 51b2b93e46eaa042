/*
 * Declares an activity on the shared base activity that reports layout id 0 and performs no setup
 * in initEventAndData.
 */
package net.telvevio.xiaobihuan.modules.map;

import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

/**
 * 地址精确搜索界面
 */
public class SearchAdressMapActivity extends BaseActivityByGushi {



    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected void initEventAndData() {

    }


}
