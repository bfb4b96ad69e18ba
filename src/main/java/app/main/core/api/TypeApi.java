/*
 * Retrofit declaration of the category list request, answered as one PageResult page of TypeBean.
 */
package app.main.core.api;

import cn.dorrivio.vod.bean.PageResult;
import cn.dorrivio.vod.bean.TypeBean;

import io.reactivex.Observable;
import retrofit2.http.GET;

public interface TypeApi {
    @GET("type/list")
    Observable<PageResult<TypeBean>> getTypeList();
}
