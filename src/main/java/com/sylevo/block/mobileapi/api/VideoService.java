/*
 * Declares two GET requests that share the client fields pcode, version, devid and plat.
 * getVideoList adds cid, direct, last_id and an int limit, which Retrofit sends as its decimal
 * text. getVideoUrl adds aid, sign and t. Both bind their responses to classes nested in
 * VideoDataBean.
 */
package com.sylevo.block.mobileapi.api;

import com.sylevo.block.mobileapi.beans.VideoDataBean.VideoDatabigBean;
import com.sylevo.block.mobileapi.beans.VideoDataBean.VideoUrlBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Description：获取视频相关接口 <br>
 */

public interface VideoService {

    @GET("getList?")
    Call<VideoDatabigBean> getVideoList(
            @Query("pcode") String pcode,
            @Query("version") String version,
            @Query("devid") String devid,
            @Query("plat") String plat,
            @Query("cid") String cid,
            @Query("direct") String direct,
            @Query("last_id") String last_id,
            @Query("limit") int limit
    );
    /**
     * sign and t arrive as ready-made strings; nothing here computes or checks them.
     */
    @GET("getContentUrlApi?")
    Call<VideoUrlBean> getVideoUrl(
            @Query("pcode") String pcode,
            @Query("version") String version,
            @Query("devid") String devid,
            @Query("plat") String plat,
            @Query("aid") String aid,
            @Query("sign") String sign,
            @Query("t") String t
    );
}
