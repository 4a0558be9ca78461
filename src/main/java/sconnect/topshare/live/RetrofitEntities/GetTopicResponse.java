/*
 * Response that reads a list of plain strings from the topics key, unlike the other responses,
 * which use datas. The list starts empty.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetTopicResponse extends BaseResponseObj {
    @SerializedName("topics")
    @Expose
    ArrayList<String> listTopics = new ArrayList<String>();

    public ArrayList<String> getListTopics() {
        return listTopics;
    }

    public void setListTopics(ArrayList<String> listTopics) {
        this.listTopics = listTopics;
    }
}
