/*
 * Exposes survey traffic from the room server as observables of interface types, and sends survey
 * answers back. Incoming previous-survey, received-survey and statistic messages are mapped to
 * their interface types, while the survey-close stream is returned as it is. The previous-survey
 * observable is built once and cached, but every request still sends a new server request.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.models.LPSurveyAnswerModel;
import com.baijiayun.livecore.models.imodels.IPreviousSurveyModel;
import com.baijiayun.livecore.models.imodels.ISurveyReceiveModel;
import com.baijiayun.livecore.models.imodels.ISurveyStatisticModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomPreviousSurveyModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomSurveyReceiveModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomSurveyStatisticWrapModel;
import com.baijiayun.livecore.viewmodels.SurveyVM;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.List;

public class LPSurveyViewModel extends LPBaseViewModel implements SurveyVM {
    /**
     * Built the first time requestPreviousSurvey is called and reused until destroy sets it back
     * to null.
     */
    private Observable<IPreviousSurveyModel> previousSurveyCache;

    public LPSurveyViewModel(LPSDKContext LPSDKContext) {
        super(LPSDKContext);
    }

    @Override
    public Observable<IPreviousSurveyModel> requestPreviousSurvey(String surveyId) {
        // Because the mapped stream is created only once, repeated calls return the same
        // observable instance; the server request below is still sent on every call.
        if (previousSurveyCache == null) {
            previousSurveyCache = getLPSDKContext().getRoomServer()
                    .getObservableOfPreviousSurvey()
                    .map(new Function<LPResRoomPreviousSurveyModel, IPreviousSurveyModel>() {
                        @Override
                        public IPreviousSurveyModel apply(LPResRoomPreviousSurveyModel lpResRoomPreviousSurveyModel) {
                            return toPreviousSurveyModel(lpResRoomPreviousSurveyModel);
                        }
                    });
        }
        getLPSDKContext().getRoomServer().requestPreviousSurvey(surveyId);
        return previousSurveyCache;
    }

    @Override
    public Observable<ISurveyReceiveModel> getObservableOfSurveyReceive() {
        // Each call builds a new mapped observable; the mapping only widens the type and returns
        // the same object.
        return getLPSDKContext().getRoomServer()
                .getObservableOfSurveyReceived()
                .map(new Function<LPResRoomSurveyReceiveModel, ISurveyReceiveModel>() {
                    @Override
                    public ISurveyReceiveModel apply(LPResRoomSurveyReceiveModel lpResRoomSurveyReceiveModel) {
                        return lpResRoomSurveyReceiveModel;
                    }
                });
    }

    @Override
    public void sendAnswer(int key, String questionnaire_id, String questionnaire_option_id, List<String> options, int type) {
        // The five arguments go into the answer model in the order given.
        LPSurveyAnswerModel surveyAnswerModel = new LPSurveyAnswerModel(key, questionnaire_id, questionnaire_option_id, options, type);
        getLPSDKContext().getRoomServer().sendSurveyAnswer(surveyAnswerModel);
    }

    @Override
    public Observable<ISurveyStatisticModel> getObservableOfAnswerStatistic() {
        // Emits the wrapper's statisticModel field rather than the wrapper itself.
        return getLPSDKContext().getRoomServer().getObservableOfSurveyStatistic()
                .map(new Function<LPResRoomSurveyStatisticWrapModel, ISurveyStatisticModel>() {
                    @Override
                    public ISurveyStatisticModel apply(LPResRoomSurveyStatisticWrapModel wrapModel) {
                        return wrapModel.statisticModel;
                    }
                });
    }

    @Override
    public Observable<Void> getObservableOfSurveyClose() {
        return getLPSDKContext().getRoomServer().getObservableOfSurveyClose();
    }

    @Override
    public void destroy() {
        // Only the cached reference is dropped, and the next requestPreviousSurvey rebuilds it; no
        // subscription is held here, so nothing is disposed.
        previousSurveyCache = null;
    }

    /**
     * An identity conversion: the room model is assignable to the interface type and is returned
     * as it is.
     */
    private static IPreviousSurveyModel toPreviousSurveyModel(LPResRoomPreviousSurveyModel roomPreviousSurveyModel) {
        return roomPreviousSurveyModel;
    }
}
