/*
 * Turns IM-related server responses into chat data: customer-service lists, one-to-one history
 * rebuilt as EMMessage objects, group member contacts, and group history imported straight into
 * the local chat store. Each response uses a JSON envelope whose integer code must be 1000 and
 * whose result must be longer than two characters before Gson parses it. Image and voice messages
 * go through downloadToCache, which returns a local path at once and fetches the media
 * asynchronously into a .tmp file that is renamed when it completes. directionOf compares each
 * sender with the HX user name stored in preferences.
 */
package net.telvevio.xiaobihuan.c;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessage.ChatType;
import com.hyphenate.chat.EMMessage.Status;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.common.entity.CustomerServiceEntity;
import net.telvevio.xiaobihuan.common.entity.HXHistoryMessageEntity;
import net.telvevio.xiaobihuan.common.entity.HXMessageEntity;
import net.telvevio.xiaobihuan.common.entity.HXMessageEntity.Track;
import net.telvevio.xiaobihuan.common.entity.IMInfosEntity;
import net.telvevio.xiaobihuan.common.entity.IMInfosEntity.Members;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.FileUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本功能类用于解析和IM相关的请求的返回结果
 */
public class ImDataParser {

    private static ImDataParser instance;

    /**
     * Returns one lazily created instance. lastDownloadPath is an instance field, so every caller
     * shares it.
     */
    public static ImDataParser getInstance(){
        if(instance == null){
            instance = new ImDataParser();
        }
        return instance;
    }
    
    /**
     * Gson maps result to a list of CustomerServiceEntity. It returns null for a non-1000 code, a
     * result such as "[]" of two characters or fewer, or a JSONException.
     */
    public List<CustomerServiceEntity> parseCustomerServiceList(String imLists){
        List<CustomerServiceEntity> customerSercerlst = null;
        try {
            JSONObject json = new JSONObject(imLists);
            
            int code = json.getInt("code");
            if(code == 1000){
                String strResult = json.getString("result");
                if(strResult.length()<=2){
                    return null;
                }
             // 获取json数组的类型
                Type listType = new TypeToken<List<CustomerServiceEntity>>() {}.getType();
                // 获取 Gson对象
                Gson gson = new Gson();
                customerSercerlst = gson.fromJson(strResult, listType);
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return customerSercerlst;
    }
    
    /**
     * Unlike importGroupHistory, this builds the messages and returns them to the caller without
     * importing them. It returns null on a non-1000 code, a short result or a JSONException.
     */
    public List<EMMessage> parseHistoryMessages(Context context, String history){
       List<EMMessage> listEmMessages = null;
       
       try {
           JSONObject json = new JSONObject(history);
           int code = json.getInt("code");
           List<HXHistoryMessageEntity> lst = null;
           if(code == 1000){
               String strResult = json.getString("result");
               if(strResult.length()<=2){
                   return null;
               }
               // 获取json数组的类型
               Type listType = new TypeToken<List<HXHistoryMessageEntity>>() {}.getType();
               // 获取 Gson对象
               Gson gson = new Gson();
               lst = gson.fromJson(strResult, listType);
               listEmMessages = convertHistoryToEMMessages(context, lst);
            }
       }catch (JSONException e) {
           e.printStackTrace();
           return null;
           }
       return listEmMessages;
    }
    
    /**
     * Converts each record from its first body only. txt, img and audio records become one-to-one
     * Chat messages. loc, video, file and any other type add nothing, so the output can be shorter
     * than the input. Every message is made with createSendMessage, and its direction is then set
     * from its sender.
     */
    private List<EMMessage> convertHistoryToEMMessages(Context context, List<HXHistoryMessageEntity> lst){
        List<EMMessage> listEmMessages = new ArrayList<EMMessage>();
        for(int i=0; i<lst.size(); i++){
            EMMessage message = null;
            HXMessageEntity.HXMessage entity = lst.get(i).getMsg_json();
            // Each record needs at least one body, because only index 0 is read.
            String type = entity.getPayload().getBodies().get(0).getType();
            if(TextUtils.equals(type, "txt")){
                message = EMMessage.createSendMessage(EMMessage.Type.TXT);
                String msg = entity.getPayload().getBodies().get(0).getMsg();
                EMTextMessageBody body = new EMTextMessageBody(msg);
                message.addBody(body);
                message.setChatType(ChatType.Chat);
                message.setFrom(entity.getFrom());
                message.setTo(entity.getTo());
                message.setMsgId(entity.getMsg_id());
                message.setDirection(directionOf(context, entity.getFrom()));
                // Scales the timestamp by 1000 in long arithmetic because of the 1000L, so
                // 1500000000 gives 1500000000000 instead of overflowing int.
                message.setMsgTime(entity.getTimestamp()*1000L);
                listEmMessages.add(message);
            } else if(TextUtils.equals(type, "img")){
                message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
                String filename = entity.getPayload().getBodies().get(0).getFilename();
                String secret = entity.getPayload().getBodies().get(0).getSecret();
                String url = entity.getPayload().getBodies().get(0).getUrl();
                int file_length = entity.getPayload().getBodies().get(0).getFile_length();
                String size = entity.getPayload().getBodies().get(0).getSize().toString();
                String  s = "bodies:[{filename:" + filename + ", secret:" + secret + ",url:" + url + ",type:" + type + ",size:" + size + "}]";
                // The cache name joins file name and timestamp, e.g. pic.jpg and 1500000000 give
                // pic.jpg-1500000000, so same-named files with different timestamps get separate
                // entries. The path comes back before the download ends, so the file may not exist
                // yet.
                String path = downloadToCache(context, url, filename + "-" + entity.getTimestamp());
                EMImageMessageBody body = new EMImageMessageBody(new File(path));
                message.addBody(body);
                message.setChatType(ChatType.Chat);
                message.setDirection(directionOf(context, entity.getFrom()));
                message.setFrom(entity.getFrom());
                message.setTo(entity.getTo());
                message.setMsgId(entity.getMsg_id());
                message.setMsgTime(entity.getTimestamp()*1000L);
                listEmMessages.add(message);
            } else if(TextUtils.equals(type, "audio")){
                message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
                String filename = entity.getPayload().getBodies().get(0).getFilename();
                String secret = entity.getPayload().getBodies().get(0).getSecret();
                String url = entity.getPayload().getBodies().get(0).getUrl();
                int length = entity.getPayload().getBodies().get(0).getLength();
                // Uses the same download scheme as images; length is passed to the voice body
                // unchanged.
                String path = downloadToCache(context, url, filename + "-" + entity.getTimestamp());
                EMVoiceMessageBody body = new EMVoiceMessageBody(new File(path), length);
                message.addBody(body);
                message.setChatType(ChatType.Chat);
                message.setDirection(directionOf(context, entity.getFrom()));
                message.setFrom(entity.getFrom());
                message.setTo(entity.getTo());
                message.setMsgId(entity.getMsg_id());
                message.setMsgTime(entity.getTimestamp()*1000L);
                listEmMessages.add(message);
            } else if(TextUtils.equals(type, "loc")){
                
            } else if(TextUtils.equals(type, "video")){
                
            } else if(TextUtils.equals(type, "file")){
                
            }
            
        }
        return listEmMessages;
    }
    
    /**
     * Direction follows the stored HX user name: SEND for the member's own messages, RECEIVE for
     * the rest. When the lookup yields the default "", every message with a non-empty sender is
     * RECEIVE.
     */
    private static EMMessage.Direct directionOf(Context context, String from){
        return TextUtils.equals(from, SpUtil.getString(context, CommDatas.HXUSERNAME, ""))
                ? EMMessage.Direct.SEND : EMMessage.Direct.RECEIVE;
    }

    /**
     * Set by each downloadToCache call and cleared by a failed download's callback. That callback
     * can run after later calls have reused the field, and each call returns the value the field
     * holds at its own return.
     */
    private String lastDownloadPath = "";
    
    /**
     * Resolves filename under Constant.pathAd(context) and returns that path, or "" when the name
     * leads outside that directory. An existing file is returned without any request. Otherwise an
     * asynchronous download starts and the path is returned at once, before the file is there.
     */
    public String downloadToCache(Context context, String url, String filename){
        String baseDir = Constant.pathAd(context) + File.separator;
        lastDownloadPath = baseDir + filename;
        // Rejects names that climb out of the base directory: a filename of ../x canonicalizes to
        // the parent of the base and fails the prefix test.
        if(!isInsideDirectory(baseDir, lastDownloadPath)){
            lastDownloadPath = "";
            return lastDownloadPath;
        }
        // A file at the final path counts as complete, because downloads only reach that path
        // through the rename on success.
        if(FileUtils.checkExist(lastDownloadPath)){
            return lastDownloadPath;
        }
        final String targetPath = lastDownloadPath;
        HttpUtils http = new HttpUtils();
        // Writing to path.tmp keeps partial data away from the final path, so checkExist never
        // mistakes an interrupted download for a cached file. The resume flag lets a later call
        // continue the same .tmp file.
        http.download(url, 
                targetPath + ".tmp",
                true, // 如果目标文件存在，接着未完成的部分继续下载。服务器不支持RANGE时将从新下载。
                false, // 如果从请求返回信息中获取到文件名，下载完成后自动重命名。
                new RequestCallBack<File>() {

            @Override
            public void onStart() {
                
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                new File(targetPath + ".tmp").renameTo(new File(targetPath));
            }


            @Override
            public void onFailure(HttpException error, String msg) {
                // Clears only the shared field; the path already returned to the caller is
                // unaffected.
                lastDownloadPath = "";
            }
        });
        return lastDownloadPath;
    }
    
    /**
     * Compares canonical paths, which resolve . and .. segments and symbolic links. The base gets
     * a trailing separator, so a base of /a/ad does not accept /a/ad2/x. Any IOException counts as
     * outside.
     */
    private static boolean isInsideDirectory(String base, String path){
        try {
            String basePath = new File(base).getCanonicalPath();
            String targetPath = new File(path).getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
    
    /**
     * Returns "success" after storing the group name in CommDatas.IMGroupNam and passing HXHelper
     * a new contact map with nicknames and avatars. It returns "" for empty input, a non-1000
     * code, a short result or a JSONException.
     */
    public String parseGroupMembers(String res){
        if(TextUtils.isEmpty(res)){
            return "";
        }
        try {
            JSONObject json = new JSONObject(res);
            int code = json.getInt("code");
            String strResult;
            if (code == 1000) {
                strResult = json.getString("result");
                if (strResult.length() <= 2) {
                    return "";
                }
                // 获取 Gson对象
                Gson gson = new Gson();
                IMInfosEntity imInfos = gson.fromJson(strResult, IMInfosEntity.class);
                List<Members> listMembers = imInfos.getMembers();
                CommDatas.IMGroupNam = imInfos.getGroupInfo().getIm_groupname();
                Map<String, EaseUser> aContactList = new HashMap<String, EaseUser>();
                for(int i=0; i<listMembers.size(); i++){
                    Members member = listMembers.get(i);
                    EaseUser easeUser = new EaseUser(member.getIm_nickname());
                    easeUser.setAvatar(member.getUqi_member_avatar());
                    // Keys are IM user names, so when a name repeats, only the last member's
                    // nickname and avatar are kept.
                    aContactList.put(member.getIm_username(), easeUser);
                }
                HXHelper.getInstance().setContactList(aContactList);
                return "success";
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
    
    /**
     * Returns "success" once the group history in result has been imported into the local chat
     * store, and "" otherwise. Only JSONException is caught, so Gson's unchecked parse errors
     * propagate.
     */
    public String importGroupHistory(Context context, String res){
        if(TextUtils.isEmpty(res)){
            return "";
        }
        try {
            JSONObject json = new JSONObject(res);
            int code = json.getInt("code");
            String strResult;
            if (code == 1000) {
                strResult = json.getString("result");
                if (strResult.length() <= 2) {
                    return "";
                }
                importMessagesToChat(context, strResult);
                return "success";
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Group variant of convertHistoryToEMMessages: messages get GroupChat type and SUCCESS status,
     * and text messages also carry track data. Records are deserialized as HXMessageEntity, not
     * HXHistoryMessageEntity, and only the same three types are kept.
     */
    private void importMessagesToChat(Context context, String strResult) {
        // 获取json数组的类型
        Type listType = new TypeToken<List<HXMessageEntity>>() {
        }.getType();
        // 获取 Gson对象
        Gson gson = new Gson();
        List<HXMessageEntity> lst = gson.fromJson(strResult, listType);
        List<EMMessage> listEmMessages = new ArrayList<EMMessage>();
        for (int i = 0; i < lst.size(); i++) {
            EMMessage message = null;
            HXMessageEntity.HXMessage entity = lst.get(i).getMsg_json();
            String type = entity.getPayload().getBodies().get(0).getType();
            if (TextUtils.equals(type, "txt")) {
                message = EMMessage.createSendMessage(EMMessage.Type.TXT);
                String msg = entity.getPayload().getBodies().get(0).getMsg();
                EMTextMessageBody body = new EMTextMessageBody(msg);
                message.addBody(body);
                message.setChatType(ChatType.GroupChat);
                message.setFrom(entity.getFrom());
                message.setTo(entity.getTo());
                message.setStatus(Status.SUCCESS);
                message.setMsgId(entity.getMsg_id());
                message.setDirection(directionOf(context, entity.getFrom()));
                message.setMsgTime(entity.getTimestamp() * 1000L);
                // When the record's ext has a track, its fields are copied into a string map.
                // HXHelper.getMessageExtFromPicture turns that map into the JSON stored as the
                // track attribute, and a null result leaves the attribute unset.
                Track track = entity.getPayload().getExt().getTrack();
                if (track != null) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("category", track.getCategory());
                    map.put("desc", track.getDesc());
                    map.put("goodsid", track.getGoodsid());
                    map.put("id", track.getId());
                    map.put("img_url", track.getImg_url());
                    map.put("storeid", track.getStoreid());
                    map.put("supplierType", track.getSupplierType());
                    map.put("title", track.getTitle());
                    map.put("supplierid", track.getSupplierid());
                    JSONObject jsonMsgType = HXHelper.getMessageExtFromPicture(map);
                    if (jsonMsgType != null) {
                        message.setAttribute("track", jsonMsgType);
                    }
                }
                listEmMessages.add(message);
            } else if (TextUtils.equals(type, "img")) {
                message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
                String filename = entity.getPayload().getBodies().get(0).getFilename();
                String url = entity.getPayload().getBodies().get(0).getUrl();
                String path = downloadToCache(context, url,
                        filename + "-" + entity.getTimestamp());
                EMImageMessageBody body = new EMImageMessageBody(new File(path));
                message.addBody(body);
                message.setChatType(ChatType.GroupChat);
                message.setStatus(Status.SUCCESS);
                message.setDirection(directionOf(context, entity.getFrom()));
                message.setFrom(entity.getFrom());
                message.setTo(entity.getTo());
                message.setMsgId(entity.getMsg_id());
                message.setMsgTime(entity.getTimestamp() * 1000L);
                listEmMessages.add(message);
            } else if (TextUtils.equals(type, "audio")) {
                message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
                String filename = entity.getPayload().getBodies().get(0).getFilename();
                String url = entity.getPayload().getBodies().get(0).getUrl();
                int length = entity.getPayload().getBodies().get(0).getLength();
                String path = downloadToCache(context, url,
                        filename + "-" + entity.getTimestamp());
                EMVoiceMessageBody body = new EMVoiceMessageBody(new File(path), length);
                message.addBody(body);
                message.setChatType(ChatType.GroupChat);
                message.setStatus(Status.SUCCESS);
                message.setDirection(directionOf(context, entity.getFrom()));
                message.setFrom(entity.getFrom());
                message.setTo(entity.getTo());
                message.setMsgId(entity.getMsg_id());
                message.setMsgTime(entity.getTimestamp() * 1000L);
                listEmMessages.add(message);
            } else if (TextUtils.equals(type, "loc")) {

            } else if (TextUtils.equals(type, "video")) {

            } else if (TextUtils.equals(type, "file")) {

            }

        }
        // Imports all converted messages in one call after the loop, so an exception on any record
        // means none of them is imported.
        EMClient.getInstance().chatManager().importMessages(listEmMessages);
    }
}
