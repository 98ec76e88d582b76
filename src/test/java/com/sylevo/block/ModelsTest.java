/*
 * Robolectric tests of the request models LoginModel, HomeMainModel and TeacherModel. Each test
 * registers a listener with putCallback under the model's callback interface, calls a request
 * method with a parameter map naming the "function", and polls until one listener method fires.
 * Outcome turns which method fired, and with what, into a string the assertions compare, so
 * success, server error, network failure and re-login replies can each be told apart.
 */
package com.sylevo.block;

import com.sun.net.httpserver.HttpServer;
import com.sylevo.block.main.api.HomeMainModel;
import com.sylevo.block.mobileapi.beans.AnalyticalBaseBean;
import com.sylevo.block.mobileapi.beans.AppVersionInfo;
import com.sylevo.block.mobileapi.beans.TeacherBean;
import com.sylevo.block.mobileapi.model.LoginModel;
import com.sylevo.block.mobileapi.model.TeacherModel;
import com.sylevo.block.news.api.NewsCommonBeans;
import com.sylevo.block.util.CaiboSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest extends AppTestBase {

    /** Records which listener method the reply reached. */
    static class Outcome implements LoginModel.OnCommonCallback<Object> {
        /**
         * Stays null until a listener method runs; waitUntil polls it for that.
         */
        String how;
        /**
         * Set only by onSuccess.
         */
        Object data;

        @Override
        public void onSuccess(Object data) {
            how = "success";
            this.data = data;
        }

        @Override
        public void onError(String code, String message) {
            // Joins the code and message, e.g. "error 1002 ..." or "error 500 Internal Server
            // Error".
            how = "error " + code + " " + message;
        }

        @Override
        public void onNetFailure(Call<AnalyticalBaseBean> call, Throwable t) {
            how = "net";
        }

        @Override
        public void onReLogin() {
            how = "relogin";
        }
    }

    /**
     * Every request names its server function under the "function" key; callers add any other
     * parameters to the returned map.
     */
    private static HashMap<String, String> function(String name) {
        HashMap<String, String> map = new HashMap<>();
        map.put("function", name);
        return map;
    }

    private static Outcome logOut() {
        // A fresh model and Outcome for each call, so no earlier result carries over.
        Outcome outcome = new Outcome();
        LoginModel model = new LoginModel();
        model.putCallback(LoginModel.OnCommonCallback.class, outcome);
        model.doLogOut(function("urLogout"));
        waitUntil(() -> outcome.how != null);
        return outcome;
    }

    @Test
    public void requestCarriesTheStoredSessionAndRepliesReachTheirListener() throws Exception {
        logIn("13700007777");
        // The first logout after logging in succeeds.
        assertEquals("success", logOut().how);
        // the session the stand-in ended is still the stored one: re-login is offered twice, then refused
        assertEquals("relogin", logOut().how);
        assertEquals("relogin", logOut().how);
        assertEquals("error 0003 超过三次．．．会话已失效", logOut().how);

        // Clears the session before a code login that is expected to fail with 1002 because no
        // verification code was requested.
        CaiboSetting.setStringAttr("jsession_id", "");
        Outcome wrong = new Outcome();
        LoginModel model = new LoginModel();
        model.putCallback(LoginModel.OnCommonCallback.class, wrong);
        model.identifyingLogin(function("moAuthCodeLogin"));
        waitUntil(() -> wrong.how != null);
        assertEquals("error 1002 请先获取验证码", wrong.how);

        // Stopping the shared server turns the next request into a network failure.
        server.stop();
        assertEquals("net", logOut().how);

        // On a 500 reply, the error code is the HTTP status and the message is its reason phrase.
        System.setProperty("api.base.url", "http://127.0.0.1:" + replies(500, "", new CountDownLatch(0)).getAddress().getPort());
        assertEquals("error 500 Internal Server Error", logOut().how);
    }

    @Test
    public void newsAndTeacherModelsRouteThroughTheirOwnListeners() throws Exception {
        Object[] news = new Object[1];
        HomeMainModel home = new HomeMainModel();
        home.putCallback(HomeMainModel.OnCommonCallback.class, new HomeMainModel.OnCommonCallback<NewsCommonBeans>() {
            public void onSuccess(NewsCommonBeans beans) { news[0] = beans; }
            public void onNetFailure(Call<AnalyticalBaseBean> call, Throwable t) { }
            public void onError(String returnCode, String errMsg) { }
            public void onReLogin() { }
        });
        // Asks for page 2 of the normal articles; the reply must have two pages and two articles
        // on this one.
        HashMap<String, String> page = function("bwGetArticle");
        page.put("ctype", "1");
        page.put("categroy", "normal");
        page.put("pageNumber", "2");
        home.getNewsCommonList(page);
        waitUntil(() -> news[0] != null);
        assertEquals(2, ((NewsCommonBeans) news[0]).getTotalPage());
        assertEquals(2, ((NewsCommonBeans) news[0]).getArticleList().size());

        String[] error = new String[1];
        TeacherModel teacher = new TeacherModel();
        teacher.putCallback(TeacherModel.OnCommonCallback.class, new TeacherModel.OnCommonCallback<Object>() {
            public void onSuccess(Object data) { }
            public void onError(String code, String message) { error[0] = code; }
            public void onNetFailure(Call<AnalyticalBaseBean> call, Throwable t) { }
            public void onReLogin() { }
        });
        teacher.getTeacher(function("plGetTeacher"));
        waitUntil(() -> error[0] != null);
        // The teacher request must come back as error code 1000 through the teacher model's own
        // listener.
        assertEquals("1000", error[0]);
        // a teacher bean, with its teacher and picture entities, travels as a serializable extra
        TeacherBean bean = new TeacherBean();
        bean.getPlTeacherPictureList().add(new TeacherBean.PlTeacherPictureListEntity());
        // writeObject throws NotSerializableException if any object reachable from the bean cannot
        // be serialized, which fails the test.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(bean);
    }

    private AppVersionInfo versionInfo(String data) throws Exception {
        // Serves a fixed successful reply that wraps the given data. The cast below fails if the
        // success listener received anything other than AppVersionInfo.
        HttpServer replies = replies(200, "{\"code\":\"0000\",\"message\":\"\",\"data\":" + data + "}", new CountDownLatch(0));
        System.setProperty("api.base.url", "http://127.0.0.1:" + replies.getAddress().getPort());
        Outcome outcome = new Outcome();
        LoginModel model = new LoginModel();
        model.putCallback(LoginModel.OnCommonCallback.class, outcome);
        model.getAppVersionInfo(function("appVersion"));
        waitUntil(() -> outcome.how != null);
        return (AppVersionInfo) outcome.data;
    }

    @Test
    public void appVersionInfoParsesPresentEmptyAndMissingVersions() throws Exception {
        AppVersionInfo both = versionInfo("{\"nowVersion\":{\"VERSION\":\"1.0.1\",\"VERSIONCODE\":9},"
                + "\"lastVersion\":{\"VERSION\":\"1.1.0\",\"FORCEUPGRADE\":1}}");
        assertEquals("1.0.1", both.getNowVersion().getVERSION());
        assertEquals(9, both.getNowVersion().getVERSIONCODE());
        assertEquals("1.1.0", both.getLastVersion().getVERSION());
        assertEquals(1, both.getLastVersion().getFORCEUPGRADE());

        // An empty string for nowVersion still gives an object whose fields are null, and the
        // missing lastVersion is still an object.
        AppVersionInfo empty = versionInfo("{\"nowVersion\":\"\"}");
        assertNull(empty.getNowVersion().getVERSION());
        assertNotNull(empty.getLastVersion());

        // When the data is an array rather than an object, nowVersion is null.
        AppVersionInfo notAnObject = versionInfo("[]");
        assertNull(notAnObject.getNowVersion());
    }
}
