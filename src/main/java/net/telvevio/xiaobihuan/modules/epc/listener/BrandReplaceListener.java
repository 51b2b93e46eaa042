/*
 * Callback that receives a loaded list of brand replacements.
 */
package net.telvevio.xiaobihuan.modules.epc.listener;

import java.util.List;

import net.telvevio.xiaobihuan.modules.epc.bean.BrandReplace;

public interface BrandReplaceListener {
    void onBrandsLoaded(List<BrandReplace> brands);
}
