/*
 * Shows the app's "about us" details, which are fetched through UQIOnLineDatabaseD.getAboutUs with
 * this activity's handler. The result arrives in dispatchMessage: code 1901 carries an
 * AboutUsEntity whose fields fill the text views and logo, and 1902 carries an error string shown
 * as a toast. Both outcomes then send message 2 to the handler. Tapping the domain text opens
 * WebviewActivity on whatever that text currently shows.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseD;
import net.telvevio.xiaobihuan.common.entity.AboutUsEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;

public class AboutOurActivity extends BaseActivity implements View.OnClickListener {
    private TextView domainText;
    private TextView functionText,businessText,telText,copyrightText,companyText,versionText;
    private ImageView logoImageView;
    private AboutUsEntity aboutUsEntity;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_aboutour);

        initViews();
        // When there is no connection, message 1 goes to the handler, but the request below is
        // still made.
        if (!AppInfo.checkInternet( this)) {
            handler.sendEmptyMessage(1);
        }
        UQIOnLineDatabaseD.getInstance().getAboutUs(AboutOurActivity.this, handler);
    }

    private void initViews(){
        findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        findViewById(R.id.common_title_back).setOnClickListener(this);

        domainText = (TextView) findViewById(R.id.tv_gv_url);
        domainText.setOnClickListener(this);
        ((TextView) findViewById(R.id.common_title_name)).setText("关于我们");
        logoImageView = (ImageView) findViewById(R.id.iv_uqi);

        functionText = (TextView) findViewById(R.id.tv_function);
        businessText = (TextView) findViewById(R.id.tv_manage);
        telText = (TextView) findViewById(R.id.tv_tel_num);
        copyrightText = (TextView) findViewById(R.id.tv_version);
        companyText = (TextView) findViewById(R.id.tv_versions);
        versionText = (TextView) findViewById(R.id.tv_versionss);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void dispatchMessage(Message msg) {
        // The base class handles the message first; only codes 1901 and 1902 are acted on here.
        super.dispatchMessage(msg);
        switch (msg.what) {
            case 1901:
                // For code 1901, msg.obj is cast to AboutUsEntity with no type or null check.
                aboutUsEntity = (AboutUsEntity)msg.obj;
                // Each field is written only when it is non-empty, so an empty value leaves the
                // view's existing text in place.
                if (!TextUtils.isEmpty(aboutUsEntity.getFunction_int())){
                    functionText.setText(aboutUsEntity.getFunction_int());
                }

                if (!TextUtils.isEmpty(aboutUsEntity.getBusiness())){
                    businessText.setText(aboutUsEntity.getBusiness());
                }

                if (!TextUtils.isEmpty(aboutUsEntity.getDomain())){
                    domainText.setText(aboutUsEntity.getDomain());
                }

                if (!TextUtils.isEmpty(aboutUsEntity.getService())){
                    telText.setText(aboutUsEntity.getService());
                }

                if (!TextUtils.isEmpty(aboutUsEntity.getFooter_copyright())){
                    copyrightText.setText(aboutUsEntity.getFooter_copyright());
                }

                if (!TextUtils.isEmpty(aboutUsEntity.getFooter_company())){
                    companyText.setText(aboutUsEntity.getFooter_company());
                }

                if (!TextUtils.isEmpty(aboutUsEntity.getFooter_version())){
                    // The version value gets a label in front; a version of "2.1" is shown as
                    // "版本号:2.1".
                    versionText.setText("版本号:"+aboutUsEntity.getFooter_version());
                }

                if (!TextUtils.isEmpty(aboutUsEntity.getImage_url())){
                    // A new BitmapUtils is made on each success and loads the image URL into the
                    // logo view.
                    new BitmapUtils(AboutOurActivity.this).display(logoImageView, aboutUsEntity.getImage_url());
                }
                // Message 2 is sent after a success, and the failure case below sends it too.
                handler.sendEmptyMessage(2);

                break;
            case 1902:
                handler.sendEmptyMessage(2);
                // For code 1902, msg.obj must be a String; it is shown as a toast.
                String ms = (String) msg.obj;
                ToastUtil.show(this, ms);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_back:
                finish();
                break;
            case R.id.tv_gv_url:
                Intent intent = new Intent(this,WebviewActivity.class);
                // The URL is read from the domain view's text, so a tap before data arrives passes
                // the layout's own text.
                intent.putExtra("url",domainText.getText().toString().trim());
                intent.putExtra("titleName","官网");
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
