/*
 * Response wrapper whose datas key holds the list of CategoriesObj entries, next to the fields
 * inherited from BaseResponseObj.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CategoriesOutput extends BaseResponseObj {

    /**
     * Initialized to an empty list, so the getter returns an empty list instead of null when the
     * key is absent.
     */
    @Expose
    @SerializedName("datas")
    List<CategoriesObj> categoriesObjList = new ArrayList<>();

    public List<CategoriesObj> getCategoriesObjList() {
        return categoriesObjList;
    }

    public void setCategoriesObjList(List<CategoriesObj> categoriesObjList) {
        this.categoriesObjList = categoriesObjList;
    }
}
