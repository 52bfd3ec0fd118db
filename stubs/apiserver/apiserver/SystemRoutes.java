// Part of the API stand-in (written from the app's callers, not from any real server).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * System calls (SysService, VersionService, ProfileService.sendFeedback): config, version and
 * update info, verification codes, file upload, feedback.
 */
public class SystemRoutes implements ApiServer.Area {

    @Override
    public void install(ApiServer server) {
        server.route("/system/config.html", this::config);
        server.route("/system/version.html", this::version);
        server.route("/sys/app_download.html", this::download);
        server.route("/system/sendVerifyCode.html", this::sendVerifyCode);
        server.route("/system/fileUpload.html", this::fileUpload);
        server.route("/system/feedback.html", this::feedback);
    }

    /** ConfigEntity, as the seed holds it. */
    Reply config(Call call) {
        return Reply.ok(call.store().seed().getAsJsonObject("config"));
    }

    /**
     * VersionEntity {version, status, url}. SplashActivity goes on only when version equals the
     * app's own versionName (or is empty); any other value shows the update dialog (status "0"
     * optional, else forced). An empty seed version means "the version the caller runs"
     * (its app_version param), so no update is offered unless the seed names one.
     */
    Reply version(Call call) {
        JsonObject version = call.store().seed().getAsJsonObject("version").deepCopy();
        if (Store.str(version, "version").isEmpty()) {
            version.addProperty("version", call.param("app_version", ""));
        }
        if (Store.str(version, "status").isEmpty()) {
            version.addProperty("status", "0");
        }
        return Reply.ok(version);
    }

    /** UpdateInfo under "download"; an empty seed version again means the caller's own. */
    Reply download(Call call) {
        JsonObject info = call.store().seed().getAsJsonObject("download").deepCopy();
        if (Store.str(info, "version").isEmpty()) {
            info.addProperty("version", call.param("app_version", ""));
            info.addProperty("versionCode", call.intParam("version", 0));
        }
        info.addProperty("channel", call.param("channel", ""));
        info.addProperty("clientId", call.param("clientId", ""));
        info.addProperty("system", call.param("os", "android"));
        return Reply.ok(new JsonObject()).with("download", info);
    }

    /** Makes a 6-digit code for the mobile and texts it (into the outbox). */
    Reply sendVerifyCode(Call call) {
        String mobile = call.require("mobile", "请输入手机号");
        if (!Store.isMobile(mobile)) {
            throw new ApiError(Reply.BAD_INPUT, "手机号格式不正确");
        }
        String code = call.store().sendCode(mobile);
        if (call.server().logging()) {
            System.err.println("API text to " + mobile + ": 验证码 " + code);
        }
        return Reply.ok()
                .with("mobile", mobile)
                .with("expireIn", call.store().codeTtlMillis / 1000)
                .info("验证码已发送");
    }

    /**
     * Keeps each file part and answers UploadEntity {url} of the first one (FileUploadPresenter,
     * and ApiHelper.uploadVideoAndImage that reads the raw text as {"data":{"url":...}}),
     * plus "list" with every file for multi-file uploads.
     */
    Reply fileUpload(Call call) {
        if (call.files().isEmpty()) {
            throw new ApiError(Reply.BAD_INPUT, "请选择要上传的文件");
        }
        Store.Account user = call.userOrNull();
        JsonArray list = new JsonArray();
        String first = null;
        for (Call.FilePart part : call.files()) {
            if (part.bytes.length == 0) {
                throw new ApiError(Reply.BAD_INPUT, "文件是空的: " + part.filename);
            }
            Store.Upload upload = call.store().saveUpload(part.filename, part.contentType, part.bytes,
                    user == null ? "" : user.id);
            JsonObject item = new JsonObject();
            item.addProperty("url", upload.url);
            item.addProperty("name", upload.originalName);
            item.addProperty("size", upload.bytes.length);
            list.add(item);
            if (first == null) {
                first = upload.url;
            }
        }
        return Reply.ok().with("url", first).with("list", list).info("上传成功");
    }

    /** content required, email optional; kept with the sender when signed in. */
    Reply feedback(Call call) {
        String content = call.require("content", "请填写反馈内容");
        Store.Feedback f = call.store().addFeedback(call.userOrNull(), content, call.param("email", ""));
        return Reply.ok().with("id", f.id).info("感谢您的反馈");
    }
}
