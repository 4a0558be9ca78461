/*
 * Handles the result of a categories request for a FragmentTabVideo page. When both the HTTP code
 * and the server code report success, it keeps only the categories whose page type is
 * TYPE_PAGE_VIDEO, adds them to the fragment's pager adapter and rebinds the tab strip. A token
 * timeout asks the fragment to refresh its token, and any other server code shows the server's
 * message. A transport failure shows the error and falls back to the default categories.
 */
package sconnect.topshare.live.Fragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.RetrofitEntities.CategoriesObj;
import sconnect.topshare.live.RetrofitEntities.CategoriesOutput;
import sconnect.topshare.live.Service.CommonVls;
import sconnect.topshare.live.Commons.ServerMessageDefine;

class CategoryCallback implements Callback<CategoriesOutput> {
    final FragmentTabVideo fragment;

    CategoryCallback(FragmentTabVideo fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<CategoriesOutput> call, Response<CategoriesOutput> response) {
        // Responses with any other HTTP code get no handling here.
        if (response.code() == CommonVls.RESPONE_SUCCESS) {
            int rc = response.body().getRc();
            if (rc == ServerMessageDefine.ERROR_CODE_SUCCESS) {
                List<CategoriesObj> list = response.body().getCategoriesObjList();
                ArrayList<CategoriesObj> categoriesObjs ;
                categoriesObjs = new ArrayList<>();
                for (int i=0;i<list.size();i++){
                    if (list.get(i).getType_page()==AppConfig.TYPE_PAGE_VIDEO){
                        categoriesObjs.add(list.get(i));
                    }
                }
                // The adapter is created lazily, so the add calls below never hit null.
                if (fragment.getViewPagerAdapter() == null)
                    fragment.createUI();
                for (CategoriesObj categoriesObj:categoriesObjs){
                    fragment.getViewPagerAdapter().add(categoriesObj);
                }
                fragment.getViewPagerAdapter().notifyDataSetChanged();
                fragment.viewPagerTab.setViewPager(fragment.viewPager);
                // Keeps every category page alive: 4 categories give a limit of 3, and ViewPager
                // treats values below 1 as 1.
                fragment.viewPager.setOffscreenPageLimit(categoriesObjs.size()-1);
            } else if (rc == ServerMessageDefine.ERROR_CODE_TOKEN_TIMEOUT) {
                fragment.onRefreshToKen();
            } else {
                fragment.showResponseError(response.body().getRd());
            }
        }
    }

    @Override
    public void onFailure(Call<CategoriesOutput> call, Throwable t) {
        fragment.showFailureMessage(t.getMessage());
        fragment.loadDefaultCategory();
    }
}
