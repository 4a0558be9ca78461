/*
 * Base class for the app's fragments. It creates a FirebaseEventUtils in onCreate, releases every
 * JZVideoPlayer video on pause and calls ConfigUtils.initTime on resume. It forwards toast,
 * loading-indicator and login-popup requests to the host activity, guarding each against a
 * detached fragment. It can also read a bundled raw JSON resource into a list of CategoriesObj.
 * Subclasses supply variables, UI, title, layout manager and the token-refresh hook that
 * refreshToken forwards to.
 */
package sconnect.topshare.live.BaseClass;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import cn.jzvd.JZVideoPlayer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;

import sconnect.topshare.live.FirebaseUtils.FirebaseEventUtils;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.CategoriesObj;
import sconnect.topshare.live.Utils.AndroidUtils;
import sconnect.topshare.live.Utils.ConfigUtils;

public abstract class BaseFragment extends Fragment {
    protected String TAG = BaseFragment.class.toString();
    protected FirebaseEventUtils firebaseEventUtils;

    public BaseFragment() {

    }

    public abstract void createVariables();

    public abstract void createUI();

    public abstract String getTitle();

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here, so firebaseEventUtils is null for subclasses until super.onCreate has run.
        firebaseEventUtils = new FirebaseEventUtils(getContext());
    }

    protected void showToast(String message){
        // Once the fragment is detached, getContext returns null, so the toast is skipped rather
        // than given a null context.
        if(isAdded()){
            AndroidUtils.showToast(message, getContext());
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // releaseAllVideos is static, so pausing this fragment stops every JZVideoPlayer video,
        // not just ones this fragment started.
        JZVideoPlayer.releaseAllVideos();
    }

    public void refreshToken() {
        // Public entry point that lets outside code trigger the subclass's onRefreshToKen.
        onRefreshToKen();
    }

    protected abstract void onRefreshToKen();

    protected void showPopupLogin() {
        // Both casts need the host to be a BaseActivity, or a ClassCastException is thrown. The
        // popup is skipped while the activity is finishing.
        if (!((BaseActivity) getContext()).isFinishing()) {
            ((BaseActivity) getActivity()).showPopupLogin();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        ConfigUtils.initTime(getContext());
    }

    protected String getLocalJsonFile(int resource) {
        // Stays empty when the fragment is not added, which getDefaultCategories treats as "no
        // data".
        String result = "";
        if(isAdded()){
            InputStream is = getResources().openRawResource(resource);
            Writer writer = new StringWriter();
            // The resource is copied in chunks of up to 1024 chars. A 2500-char file takes reads
            // of 1024, 1024 and 452, then read returns -1.
            char[] buffer = new char[1024];
            try {
                Reader reader = new BufferedReader(
                        new InputStreamReader(is));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
                is.close();
            } catch (IOException e) {
                // On an IOException, whatever was copied before the failure is still returned
                // below.
                e.printStackTrace();
            }
            result = writer.toString();
        }

        return result;
    }

    protected ArrayList<CategoriesObj> getDefaultCategories() {
        ArrayList<CategoriesObj> categoriesObjs = new ArrayList<>();

        String jsonObj = getLocalJsonFile(R.raw.default_category);
        // An empty string yields an empty list, whether the fragment was detached or the resource
        // was empty.
        if (!jsonObj.equalsIgnoreCase("")) {
            JsonParser parser = new JsonParser();
            JsonObject jsonObject = parser.parse(jsonObj).getAsJsonObject();
            // Expects a top-level object with a "datas" array. Each element must hold type_cat and
            // type_page as ints, and title and id as strings.
            JsonArray datasJson = jsonObject.getAsJsonArray("datas");
            for (int i = 0; i < datasJson.size(); i++) {
                JsonObject catObj = datasJson.get(i).getAsJsonObject();
                CategoriesObj categoriesObj = new CategoriesObj();
                categoriesObj.setType_cat(catObj.get("type_cat").getAsInt());
                categoriesObj.setTitle(catObj.get("title").getAsString());
                categoriesObj.setType_page(catObj.get("type_page").getAsInt());
                categoriesObj.setId(catObj.get("id").getAsString());

                categoriesObjs.add(categoriesObj);
            }
        }
        return categoriesObjs;
    }

    protected void showDebugToast(String message){
        if(isAdded()){

        }
    }

    protected void hideLoading(){
        BaseActivity baseActivity = (BaseActivity) getActivity();
        // getActivity is null once detached, and the request is then dropped. showLoading follows
        // the same rule.
        if(baseActivity!=null){
            baseActivity.hideLoading();
        }
    }

    protected void showLoading(){
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if(baseActivity!=null){
            baseActivity.showLoading();
        }
    }
}
