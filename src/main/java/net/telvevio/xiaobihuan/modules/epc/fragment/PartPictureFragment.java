/*
 * Displays a single image whose path comes from the "imagePath" argument, loading it with
 * ImageLoaderUtil once the views exist.
 */
package net.telvevio.xiaobihuan.modules.epc.fragment;

import android.widget.ImageView;

import butterknife.BindView;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.modules.BaseFragmentByGushi;

public class PartPictureFragment extends BaseFragmentByGushi {

    @BindView(R.id.imageIv)
    ImageView imageIv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_part_picture;
    }

    @Override
    protected void initViews() {

        // Arguments must have been set before the views are created, because getArguments() is
        // dereferenced without a check.
        String imagePath = getArguments().getString("imagePath");
        ImageLoaderUtil.load(getContext(), imageIv, imagePath);
    }
}
