/*
 * Runs requests through HttpManager with a BJYNetObserver to check how server status codes reach
 * the observer. The request helper records the pre-request call first, then either the data or the
 * ApiException, and waits until both are present. One test sends a phone number the server rejects
 * and checks the code and message carried by the exception. The other calls an endpoint without
 * logging in and checks that the failure also posts a login event on RxBus.
 */
package com.nj.baijiayun.module_common.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.hdjy.TestBackend;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.config.CommonHttpService;
import com.nj.baijiayun.module_common.http.exception.ApiException;
import com.nj.baijiayun.module_common.taskBean.RxLoginBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class BJYNetObserverTest {
    /** An endpoint that needs a logged-in user. */
    interface NoticeService {
        /**
         * The test never logs in, so this call is made without a user.
         */
        @GET("api/app/message/getMessage/getNewMessage")
        Observable<BaseResult<Object>> newMessage();
    }

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /** Runs one request through HttpManager and returns what reached the observer. */
    private <T> List<Object> request(Observable<T> call) {
        List<Object> seen = new ArrayList<>();
        HttpManager.getInstance().commonRequest(call, new BJYNetObserver<T>() {
            // Recorded so the tests can check it comes before the result.
            public void onPreRequest() { seen.add("pre"); }
            public void onSubscribe(Disposable d) { }
            public void onSuccess(T data) { seen.add(data); }
            public void onFail(ApiException e) { seen.add(e); }
            public void onComplete() { }
        });
        // Two entries, "pre" and then the data or the exception; onComplete adds nothing, so it is
        // not awaited.
        TestBackend.idleUntil(() -> seen.size() >= 2);
        return seen;
    }

    @Test
    public void nonOkStatusReachesOnFailWithTheServersMessage() throws Exception {
        CommonHttpService service = HttpManager.getInstance().getService(CommonHttpService.class);
        // "123" is no valid phone number, so the server refuses the code request.
        List<Object> seen = request(service.getSmsCode("123", "login"));
        assertEquals("pre", seen.get(0));
        ApiException e = (ApiException) seen.get(1);
        assertEquals(400, e.getErrorCode());
        assertEquals("请输入正确的手机号", e.getMessage());
    }

    @Test
    public void loginStatusCodesPostTheReLoginEvent() throws Exception {
        List<Integer> events = new ArrayList<>();
        Object owner = new Object();
        RxBus.getInstanceBus().registerRxBus(owner, RxLoginBean.class, b -> events.add(b.getLoginType()));
        List<Object> seen = request(HttpManager.getInstance().getService(NoticeService.class).newMessage());
        // Runs what is still queued on the main looper, so an event delivered there is counted
        // before the owner is unsubscribed.
        shadowOf(Looper.getMainLooper()).idle();
        RxBus.getInstanceBus().unSubscribe(owner);
        assertEquals(202, ((ApiException) seen.get(1)).getErrorCode());
        // Exactly one login event, with this type, is posted for the failed call.
        assertEquals(List.of(777), events);
    }
}
