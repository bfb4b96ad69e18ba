package app.main.core.api;

import cn.dorrivio.vod.bean.PageResult;
import cn.dorrivio.vod.bean.VodBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * page counts from 1, since SeekActivity asks for page 1 as its first page; limit caps the items
 * on it.
 */
public interface VodApi {
    /**
     * One page of vods; type 0 and empty strings filter nothing, the keyword matches part of the name
     * and sort is hits, time, store_num or score.
     */
    @GET("vod/list")
    Observable<PageResult<VodBean>> getVodList(@Query("type_id") int typeId, @Query("class") String clazz,
                                               @Query("wd") String keyword, @Query("area") String area,
                                               @Query("year") String year, @Query("sort") String sort,
                                               @Query("page") int page, @Query("limit") int limit);
}
