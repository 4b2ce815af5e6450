/*
 * Serves two requests for a course's content. The first gets a playback token for a video, looked
 * up with the phone of the currently logged-in user. The token goes back to the view together with
 * the isDown flag and IVideoInfo from the call. The second gets system-course datum groups for a
 * class id. Before that list reaches the view, every chapter in every group is stamped with its
 * group's course type, classify id and play window.
 */
package com.baijiayun.hdjy.module_course.mvp.presenter;

import com.baijiayun.hdjy.module_course.fragment.bean.SystemChapterBean;
import com.baijiayun.hdjy.module_course.fragment.bean.SystemDatumBean;
import com.baijiayun.hdjy.module_course.mvp.contract.CourseOutContranct;
import com.baijiayun.hdjy.module_course.mvp.model.CourseOutTokenModel;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.bean.UserLoginBean;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;
import com.nj.baijiayun.module_common.videoplay.BjyTokenBean;
import com.nj.baijiayun.module_common.videoplay.IVideoInfo;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CourseOutTokenPresenter extends CourseOutContranct.CourseOutTokenPresenter {

	public CourseOutTokenPresenter(CourseOutContranct.CourseOutTokenView mVie) {
		this.mView = mVie;
		mModel = new CourseOutTokenModel();
	}

	@Override
	public void getBjyToken(String videoId, boolean isDown, IVideoInfo child) {
		// Reads the live logged-in user on each call and expects one to be present, because the
		// phone number is taken from it.
		UserLoginBean userLoginInfo = AppUserInfoHelper.getInstance().getUserInfo();
		mView.showLoadV("请求中.....");
		String mPhone = userLoginInfo.getUserPhone();
		HttpManager.getInstance().commonRequest(mModel.getBjyToken(videoId, mPhone), new BJYNetObserver<BaseResult<BjyTokenBean>>() {
			@Override
			public void onComplete() {

			}

			@Override
			public void onSubscribe(Disposable disposable) {
				addSubscribe(disposable);
			}

			@Override
			public void onSuccess(BaseResult<BjyTokenBean> bjyTokenBeanBaseResult) {
				mView.closeLoadV();
				BjyTokenBean bjyTokenBean = bjyTokenBeanBaseResult.getData();
				// isDown and child are captured from the call and handed back unchanged alongside
				// the token.
				mView.SuccessBjyToken(bjyTokenBean, isDown, child);
			}

			@Override
			public void onFail(ApiException e) {
				mView.closeLoadV();
				mView.showToastMsg(e.getMessage());
			}

			@Override
			public void onPreRequest() {

			}
		});
	}

	@Override
	public void getSystemDatum(int class_id) {
		HttpManager.getInstance().commonRequest(mModel.getSystemDatum(class_id), new BJYNetObserver<ListResult<SystemDatumBean>>() {
			@Override
			public void onComplete() {

			}

			@Override
			public void onSubscribe(Disposable disposable) {
			}

			@Override
			public void onSuccess(ListResult<SystemDatumBean> listResult) {
				List<SystemDatumBean> data = listResult.getList();
				// Chapters are changed in place before the same list object goes to the view, so
				// the view receives the stamped values.
				handleSystemDatumBean(data);
				mView.successSystemDatum(data);
			}

			@Override
			public void onFail(ApiException e) {
				mView.showToastMsg(e.getMessage());
			}

			@Override
			public void onPreRequest() {

			}
		});
	}

	/**
	 * Copies group-level fields down to each chapter: course type, classify id as course_id, and
	 * start and end play. Example: a group with two chapters gets both stamped with identical
	 * values.
	 */
	private void handleSystemDatumBean(List<SystemDatumBean> data) {
		for (SystemDatumBean datumBean : data) {
			for (SystemChapterBean chapterBean : datumBean.getChapter()) {
				chapterBean.setCourse_type(datumBean.getCourseType());
				chapterBean.setCourse_id(datumBean.getCourseClassifyId());
				chapterBean.setStart_play(datumBean.getStartPlay());
				chapterBean.setEnd_play(datumBean.getEndPlay());
			}
		}
	}
}
