/*
 * Base fragment that inflates the subclass layout, binds it with ButterKnife in onViewCreated,
 * then calls initData, and unbinds in onDestroyView. It keeps the hosting activity from onAttach
 * and returns it from getContext, which the preference helpers and setupToolbar rely on. autoLogin
 * reads the stored user name and password, calls the token API through udateCall, and
 * loginCallback writes the returned access token back to the same preferences.
 */
package valvaria.library.selectcarstyle.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import valvaria.library.selectcarstyle.model.bean.SearchBrandResposeBean;
import valvaria.library.selectcarstyle.view.LoadingDialog;

/**
 *  基本的 fragment
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;


    public static String accessTokenKey = "access_token";
    public static String userNameKey = "datausername";
    public static String passwordKey = "datapassword";
    /**
     * Shared by all instances: the first getPreference or savePreference call opens the "config"
     * file, and later calls reuse it whatever Context they pass.
     */
    private static SharedPreferences sharedPreferences;

    @SuppressLint("WrongConstant")
    public static String getPreference(Context ctx, String key, String defValue) {
        if (sharedPreferences == null) {
            sharedPreferences = ctx.getSharedPreferences("config", Context.MODE_APPEND);

        }
        return sharedPreferences.getString(key, defValue);
    }

    public static void savePreference(Context ctx, String key, String value) {
        if (sharedPreferences == null) {
            sharedPreferences = ctx.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        // commit writes synchronously, so the value is stored before this method returns.
        sharedPreferences.edit().putString(key, value).commit();

    }



    private Activity attachedActivity;

    protected abstract int getLayout();
    private LoadingDialog loadingDialog;


    @Override
    public Activity getContext() {
        // Returns the activity stored in onAttach, which is null before attachment.
        return attachedActivity;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        attachedActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayout(), null);
        return rootView;
    }

    private Unbinder unbinder;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens on the inflated view, and initData runs afterwards with the views ready.
        unbinder = ButterKnife.bind(this, view);
        initData();
    }

    protected abstract void initData();

    /**
     * The host must be an AppCompatActivity or the casts throw ClassCastException; unlike
     * BaseActivity.setToolBar, this hides the home/up arrow.
     */
    protected void setupToolbar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        toolbar.setTitleTextColor(Color.WHITE);
        ((AppCompatActivity) attachedActivity).setSupportActionBar(toolbar);
        ((AppCompatActivity) attachedActivity).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((AppCompatActivity) attachedActivity).getSupportActionBar().setDisplayShowHomeEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void showError(String errorMsg) {

    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Cleared so that a second call does nothing.
            loadingDialog = null;
        }
    }


    /**
     * 自动登录
     */
    public void autoLogin() throws ClassNotFoundException, NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {

        // Both default to an empty string when nothing was saved.
        String userName = getPreference(getContext(), userNameKey, "");
        String passWord = getPreference(getContext(), passwordKey, "");

        // There are five string arguments after the method name, so udateCall looks up
        // getGETNEWDATAACCESSTOKEN taking five String parameters; the password comes before the
        // user name.
        Call<SearchBrandResposeBean> loginBeanCall = udateCall("getGETNEWDATAACCESSTOKEN", "shop", "shop", "password", passWord, userName);
        // Runs asynchronously; the result only reaches loginCallback.
        loginBeanCall.enqueue(loginCallback);
    }

    /**
     * A call of the app's car-data API (UdateApis, through RetrofitHelper2), found by its name and
     * its number of string arguments at run time.
     */
    @SuppressWarnings("unchecked")
    public static <T> Call<T> udateCall(String name, String... args) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        // getUdateApis is static, hence invoke is called with a null receiver.
        Object udataapi = Class.forName("net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper2").getMethod("getUdateApis").invoke(null);
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        // Every parameter type is String, so the method is chosen by name and argument count
        // alone; a missing class or method throws the checked exceptions declared above.
        Method getdatamethod = Class.forName("net.telvevio.xiaobihuan.common.net.retrofit.UdateApis").getMethod(name, types);
        return (Call<T>) getdatamethod.invoke(udataapi, (Object[]) args);
    }

    Callback<SearchBrandResposeBean> loginCallback = new Callback<SearchBrandResposeBean>() {
        @Override
        public void onResponse(Call<SearchBrandResposeBean> call, Response<SearchBrandResposeBean> response) {
            SearchBrandResposeBean loginBean = response.body();
            if (null != loginBean) {
                // A null body leaves the stored token unchanged, and onFailure ignores errors as
                // well.
                savePreference(getContext(), accessTokenKey, loginBean.getAccess_token());
            }
        }

        @Override
        public void onFailure(Call<SearchBrandResposeBean> call, Throwable t) {
        }
    };
}
