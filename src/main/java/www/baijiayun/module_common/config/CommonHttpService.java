package www.baijiayun.module_common.config;

import c.b.c_2;
import c.b.e;
import c.b.f;
import c.b.o;
import c.b.s;
import c.b.t;
import c.b.u;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.bean.ShareInfo;
import com.google.gson.JsonObject;

import io.a.k;

import java.util.Map;

import www.baijiayun.module_common.bean.BalanceConfigBean;
import www.baijiayun.module_common.bean.FuzzySearchBean;
import www.baijiayun.module_common.bean.UserAccountBean;
import www.baijiayun.module_common.comment.bean.res.CommentListRes;
import www.baijiayun.module_common.comment.bean.res.CommentTagRes;

/**
 * Endpoint declarations, obtained through HttpManager.getService. getComments takes (course_id,
 * type, page), while ICommentModel takes (type, courseId, page), so callers must keep the order
 * straight. getComments and getFuzzySearchList return their bean directly; the other calls return
 * a Result wrapper.
 */
public interface CommonHttpService {

  /**
   * 获取支付配置
   *
   * @return
   */
  @f(a = "api/app/balance")
    k<Result<BalanceConfigBean>> getBalanceConfig();

  /**
   * 获取短信验证码
   *
   * @param mobile
   * @param smsType
   * @return
   */
  @o(a = "api/app/getsmscode")
  @e
    k<Result> getSmsCode(@c_2(a = "mobile") String mobile, @c_2(a = "sms_type") String smsType);
  /**
   * 获取分享配置
   *
   * @param share_id
   * @param type
   * @return
   */
  @f(a = "api/app/share/share_id={share_id}/type={type}")
  k<Result<ShareInfo>> getShareInfo(@s(a = "share_id") int share_id,
        @s(a = "type") int type);



  //收藏
  @e
  @o(a = "api/app/collect")
  k<Result<JsonObject>> collect(@c_2(a = "basis_id") int basis_id,
        @c_2(a = "type") int type);

  /**
   * 获取分享配置，附带查询参数
   *
   * @param share_id
   * @param type
   * @return
   */
  @f(a = "api/app/share/share_id={share_id}/type={type}")
  k<Result<ShareInfo>> getShareInfo(@s(a = "share_id") int share_id,
        @s(a = "type") int type,
        @u Map<String,String> param
  );

  /**
   * 验证验证码
   *
   * @param mobile
   * @param smsCode 验证码
   * @param smsType
   * @return
   */
  @o(a = "api/app/verifySmscode")
  @e
    k<Result> verifyCode(@c_2(a = "mobile") String mobile, @c_2(a = "sms_code") String smsCode, @c_2(a = "sms_type") String smsType);

  /**
   * 获取余额
   *
   * @return
   */
  @f(a = "api/app/user/balance")
    k<Result<UserAccountBean>> getBalanceInfo();
  /**
   * 获取全部评论
   *
   * @param course_id
   * @param type
   * @param page
   */
  @o(a = "api/app/getAllCommentByType")
  @e
    k<CommentListRes> getComments(@c_2(a = "course_id") String course_id,@c_2(a = "type") int type, @c_2(a = "page") int page);

  /**
   * 获取课程评论标签
   *
   * @param course_id
   * @return
   */
  @o(a = "api/app/commenttag/{course_id}")
    k<Result<CommentTagRes>> getCourseCommentTags(@s(a = "course_id") String course_id);

  /**
   * 模糊搜索
   *
   * @param title
   */
  @f(a = "api/app/index/search")
    k<FuzzySearchBean> getFuzzySearchList(@t(a = "title") String title, @t(a = "grade_id") String gradeId);

  /**
   * 点赞问题
   *
   * @param question_id
   */
  @f(a = "api/app/discuss/questionLike/question_id={question_id}")
    k<Result<JsonObject>> topRate(@s(a = "question_id") int question_id);

    /**
     * 收藏问题
     *
     * @param question_id
     *            问题id
     */
    @e
    @o(a = "api/app/discuss/userCollect")
    k<Result<JsonObject>> starTopic(@c_2(a = "question_id") int question_id);

  /**
   * 领取优惠券
   *
   * @param coupon_id
   * @return
   */
  @f(a = "api/app/getUserCoupon/{id}")
    k<Result<JsonObject>> collectCoupon(@s(a = "id") String coupon_id);

}
