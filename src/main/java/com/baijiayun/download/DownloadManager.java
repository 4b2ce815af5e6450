/*
 * Creates, lists and saves download tasks for on-demand videos and playbacks. A new task is built
 * on an RxJava io thread in four steps: reject a duplicate, ask the play service under
 * BJYPlayerSDK.CUSTOM_DOMAIN for the play info, turn the chosen definition into a DownloadModel (a
 * playback also gets a chained signal model), then register the task and save. All tasks share one
 * fixed pool of MAX_RUNNING threads and use this manager as their DownloadStorage, so each
 * saveModel or removeModel call rewrites the whole JSON list in SharedPreferences. setTargetFolder
 * and setPreferredDefinitionList only affect tasks created after they are called. loadDownloadInfo
 * clears the list first, so it should run before any task is created.
 */
package com.baijiayun.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.constant.VideoDefinition;
import com.baijiayun.download.constant.FileType;
import com.baijiayun.download.constant.TaskStatus;
import com.baijiayun.videoplayer.bean.CDNInfo;
import com.baijiayun.videoplayer.bean.PlayItem;
import com.baijiayun.videoplayer.util.Utils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载任务管理：向播放服务取视频地址、建任务、保存下载记录（SharedPreferences 中的 JSON）
 */
public class DownloadManager implements DownloadStorage {

    private static final String PREFS_NAME = "bjy_download";
    private static final String KEY_TASKS = "tasks";
    /**
     * 同时下载的文件数
     */
    private static final int MAX_RUNNING = 3;

    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile DownloadManager instance;

    private final SharedPreferences preferences;
    /**
     * Every task gets this executor in newTask, so at most MAX_RUNNING file downloads run at once
     * across all tasks.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(MAX_RUNNING);
    /**
     * Copy-on-write so that saveModel, checkNotExists and getAllTasks can iterate while io threads
     * add or remove tasks, without a ConcurrentModificationException.
     */
    private final List<DefaultDownloadTask> tasks = new CopyOnWriteArrayList<>();
    private String targetFolder;
    /**
     * An empty list means no preference, so makeVideoModel takes the first definition the server
     * lists.
     */
    private List<VideoDefinition> preferredDefinitions = new ArrayList<>();

    private DownloadManager(Context context) {
        // Holds the application context, not the caller's, so the singleton keeps no Activity
        // alive.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Done once here, before loadDownloadInfo or saveModel use JsonUtils.
        JsonUtils.registerAdapters();
    }

    /**
     * The context is used only by the first call; later calls ignore it and return the same
     * instance.
     */
    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 文件保存目录，以 "/" 结尾
     */
    public void setTargetFolder(String targetFolder) {
        this.targetFolder = targetFolder;
    }

    /**
     * 有多个清晰度时按此顺序选取
     */
    public void setPreferredDefinitionList(List<VideoDefinition> definitions) {
        // null becomes an empty list. The caller's list is kept by reference, so later changes to
        // it affect later choices.
        this.preferredDefinitions = definitions == null ? new ArrayList<VideoDefinition>() : definitions;
    }

    /**
     * 读出保存的下载记录。上次退出时还在下载的文件记为暂停
     */
    public synchronized void loadDownloadInfo() {
        // Clearing first makes repeated calls safe from duplicates, but it also drops tasks
        // created before the load.
        tasks.clear();
        String json = preferences.getString(KEY_TASKS, "");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        List<DownloadModel> models = JsonUtils.parseString(json, new TypeToken<List<DownloadModel>>() {
        }.getType());
        for (DownloadModel model : models) {
            // Walks the whole nextModel chain, so a playback's signal file is reset along with its
            // video. Speed goes to 0 because nothing is transferring after a restart.
            for (DownloadModel m = model; m != null; m = m.nextModel) {
                m.speed = 0;
                if (m.status == TaskStatus.Downloading) {
                    m.status = TaskStatus.Pause;
                }
            }
            // Only the head model becomes a task; the chained signal model stays attached to it.
            tasks.add(newTask(model));
        }
    }

    public List<DownloadTask> getAllTasks() {
        // Returns a snapshot, so changing the returned list does not touch the manager's tasks.
        return new ArrayList<DownloadTask>(tasks);
    }

    /**
     * 删除任务及其文件
     */
    public void deleteTask(DownloadTask task) {
        if (task == null) {
            return;
        }
        // A task that is not in the list is simply not removed; its files are still deleted.
        tasks.remove(task);
        task.deleteFiles();
    }

    /**
     * 点播视频：取到地址后建任务（未开始）
     */
    public Observable<DownloadTask> newVideoDownloadTask(final String name, final long videoId, final String token, final String extraInfo) {
        // Nothing runs until subscription. A duplicate, an HTTP failure or a service error status
        // reaches the subscriber as onError.
        return Observable.fromCallable(new Callable<DownloadTask>() {
            @Override
            public DownloadTask call() throws Exception {
                // The duplicate check runs before any network call. Video tasks use 0 as their
                // sessionId in this check.
                checkNotExists(videoId, 0, extraInfo);
                HttpUrl url = serviceUrl("vod/video/playinfo").newBuilder()
                        .addQueryParameter("vid", String.valueOf(videoId))
                        .addQueryParameter("token", token)
                        .build();
                JsonObject data = requestData(url);
                // Example: name "Lesson 1" and videoId 42 give "Lesson_1_42", and makeVideoModel
                // then adds ".mp4" or ".mp3".
                DownloadModel model = makeVideoModel(data, fileName(name) + "_" + videoId, extraInfo);
                model.videoId = videoId;
                return addTask(model);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 回放：视频文件之后再下载信令文件
     */
    public Observable<DownloadTask> newPlaybackDownloadTask(final String name, final long roomId, final long sessionId, final String token,
                                                            final String extraInfo) {
        return Observable.fromCallable(new Callable<DownloadTask>() {
            @Override
            public DownloadTask call() throws Exception {
                checkNotExists(roomId, sessionId, extraInfo);
                HttpUrl url = serviceUrl("vod/playback/playinfo").newBuilder()
                        .addQueryParameter("room_id", String.valueOf(roomId))
                        .addQueryParameter("session_id", String.valueOf(sessionId))
                        .addQueryParameter("token", token)
                        .build();
                JsonObject data = requestData(url);
                // Example: name "a b", room 5, session 0 gives "a_b_5_0", used as "a_b_5_0.mp4"
                // and "a_b_5_0.sig".
                String fileName = fileName(name) + "_" + roomId + "_" + sessionId;
                DownloadModel model = makeVideoModel(data, fileName, extraInfo);
                model.roomId = roomId;
                model.sessionId = sessionId;

                // A response without signal, or without its url or size, throws here and fails the
                // whole call before any task is added.
                JsonObject signal = data.getAsJsonObject("signal");
                DownloadModel signalModel = new DownloadModel();
                signalModel.fileType = FileType.Signal;
                signalModel.status = TaskStatus.New;
                signalModel.url = signal.get("url").getAsString();
                // The signal file has a single address, so there is no alternative to switch to on
                // failure.
                signalModel.availableCND.add(signalModel.url);
                signalModel.totalLength = signal.get("size").getAsLong();
                signalModel.targetFolder = targetFolder;
                signalModel.targetName = fileName + ".sig";
                signalModel.extraInfo = extraInfo;
                signalModel.roomId = roomId;
                signalModel.sessionId = sessionId;
                // Chained to the video model, so both are saved and restored together through the
                // task's head model.
                model.nextModel = signalModel;
                return addTask(model);
            }
        }).subscribeOn(Schedulers.io());
    }

    private void checkNotExists(long id, long sessionId, String extraInfo) {
        for (DefaultDownloadTask task : tasks) {
            DownloadModel model = task.getVideoDownloadInfo();
            // A task whose model has a chain is a playback and is matched by roomId; a task
            // without one is a video and is matched by videoId, with its sessionId left at 0.
            long taskId = model.nextModel == null ? model.videoId : model.roomId;
            // TextUtils.equals treats two null extraInfo values as equal, so they count as the
            // same entry.
            if (taskId == id && model.sessionId == sessionId && TextUtils.equals(model.extraInfo, extraInfo)) {
                throw new IllegalStateException("该视频已在下载列表中");
            }
        }
    }

    /**
     * 课时名中不能用于文件名的字符换成 "_"
     */
    private static String fileName(String name) {
        // Each backslash, slash, colon, *, ?, double quote, <, >, | or whitespace character
        // becomes one "_", so "a:b c" gives "a_b_c". null or empty gives "video".
        return TextUtils.isEmpty(name) ? "video" : name.replaceAll("[\\\\/:*?\"<>|\\s]", "_");
    }

    private HttpUrl serviceUrl(String path) {
        // HttpUrl.parse returns null for a malformed URL, so an unset domain and a bad one both
        // end in the exception below.
        HttpUrl base = BJYPlayerSDK.CUSTOM_DOMAIN == null ? null : HttpUrl.parse(BJYPlayerSDK.CUSTOM_DOMAIN);
        if (base == null) {
            throw new IllegalStateException("播放服务地址未设置");
        }
        return base.resolve(path);
    }

    /**
     * 请求播放服务，返回 data；status 不为 200 时抛出服务给的 msg
     */
    private JsonObject requestData(HttpUrl url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        // try-with-resources closes the response on every path, including the throws below.
        try (Response response = DownloadHttpClient.getClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("视频信息获取失败(" + response.code() + ")");
            }
            JsonObject result = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // There are two kinds of failure: HTTP errors become an IOException with the code, and
            // a service status other than 200 becomes an IllegalStateException carrying the
            // server's msg.
            if (result.get("status").getAsInt() != 200) {
                throw new IllegalStateException(result.get("msg").getAsString());
            }
            return result.getAsJsonObject("data");
        }
    }

    /**
     * 按清晰度优先顺序选一个（都没有时取服务给的第一个）
     */
    private DownloadModel makeVideoModel(JsonObject data, String fileName, String extraInfo) {
        JsonArray definitions = data.getAsJsonArray("definitions");
        if (definitions == null || definitions.size() == 0) {
            throw new IllegalStateException("该视频暂无可下载的清晰度");
        }
        JsonObject chosen = null;
        // The outer loop follows preference order and the inner loop follows server order, so
        // preference wins. For example, preferences [HD, SD] against a server list [SD, HD] pick
        // HD.
        for (VideoDefinition definition : preferredDefinitions) {
            for (JsonElement item : definitions) {
                if (item.getAsJsonObject().get("type").getAsInt() == definition.getType()) {
                    chosen = item.getAsJsonObject();
                    break;
                }
            }
            if (chosen != null) {
                break;
            }
        }
        if (chosen == null) {
            chosen = definitions.get(0).getAsJsonObject();
        }

        PlayItem playItem = new PlayItem();
        playItem.size = chosen.get("size").getAsLong();
        JsonArray cdnList = chosen.getAsJsonArray("cdn_list");
        // The array is sized and filled before the emptiness check. Each entry must have both url
        // and enc_url, or parsing throws.
        playItem.cdnList = new CDNInfo[cdnList.size()];
        for (int i = 0; i < cdnList.size(); i++) {
            JsonObject cdn = cdnList.get(i).getAsJsonObject();
            CDNInfo info = new CDNInfo();
            info.url = cdn.get("url").getAsString();
            info.enc_url = cdn.get("enc_url").getAsString();
            playItem.cdnList[i] = info;
        }
        if (playItem.cdnList.length == 0) {
            throw new IllegalStateException("该视频暂无下载地址");
        }

        DownloadModel model = new DownloadModel();
        model.definition = definitionOf(chosen.get("type").getAsInt());
        // Only the Audio definition yields FileType.Audio and a ".mp3" name; every other
        // definition gives Video and ".mp4".
        model.fileType = model.definition == VideoDefinition.Audio ? FileType.Audio : FileType.Video;
        model.status = TaskStatus.New;
        model.playItem = playItem;
        for (CDNInfo info : playItem.cdnList) {
            // Addresses come from the decoded enc_url, not url, in server order. The first one
            // becomes the active url.
            model.availableCND.add(Utils.decodeUrl(info.enc_url));
        }
        model.url = model.availableCND.getFirst();
        model.totalLength = playItem.size;
        // duration is read from the top-level data, not from the chosen definition.
        model.videoDuration = data.get("duration").getAsLong();
        model.targetFolder = targetFolder;
        model.targetName = fileName + (model.fileType == FileType.Audio ? ".mp3" : ".mp4");
        model.extraInfo = extraInfo;
        return model;
    }

    /**
     * A type that matches no VideoDefinition is stored as SD, so the saved definition can differ
     * from what the server sent.
     */
    private static VideoDefinition definitionOf(int type) {
        for (VideoDefinition definition : VideoDefinition.values()) {
            if (definition.getType() == type) {
                return definition;
            }
        }
        return VideoDefinition.SD;
    }

    private DownloadTask addTask(DownloadModel model) {
        DefaultDownloadTask task = newTask(model);
        // The task goes into the list before saveModel, because saveModel serializes the list; the
        // other way round would leave the new task unsaved.
        tasks.add(task);
        saveModel(model);
        return task;
    }

    private DefaultDownloadTask newTask(DownloadModel model) {
        DefaultDownloadTask task = new DefaultDownloadTask(model);
        // Used for both restored and new tasks, so every task saves through this manager and runs
        // on the shared pool.
        task.setStorage(this);
        task.setExecutor(executor);
        return task;
    }

    /**
     * 保存全部任务的记录（每个任务只存首个 model，其余随 nextModel 一起）
     */
    @Override
    public synchronized void saveModel(DownloadModel model) {
        List<DownloadModel> models = new ArrayList<>();
        for (DefaultDownloadTask task : tasks) {
            models.add(task.model);
        }
        preferences.edit().putString(KEY_TASKS, JsonUtils.toString(models)).apply();
    }

    @Override
    public synchronized void removeModel(DownloadModel model) {
        for (DefaultDownloadTask task : tasks) {
            // Matches by identity against each task's head model only. Any other model leaves the
            // list unchanged, and the list is saved either way.
            if (task.model == model) {
                tasks.remove(task);
            }
        }
        saveModel(model);
    }
}
