/*
 * Pairs two nested records, one for message info and one for a hot activity, each with three
 * String fields and one boolean. Getters and setters pass values through unchanged, and either
 * part left unassigned stays null, so callers check both before use.
 */
package com.jalrarix.rent.bean;

public class MessageInfoModel {

    private MessagesInfoEntity messagesInfo;
    private HotActivityEntity hotActivity;

    public MessagesInfoEntity getMessagesInfo() {
        return messagesInfo;
    }

    public void setMessagesInfo(MessagesInfoEntity messagesInfo) {
        this.messagesInfo = messagesInfo;
    }

    public HotActivityEntity getHotActivity() {
        return hotActivity;
    }

    public void setHotActivity(HotActivityEntity hotActivity) {
        this.hotActivity = hotActivity;
    }

    public static class MessagesInfoEntity {

        private String sys_title;
        private String create_time;
        private String content;
        /**
         * Primitive boolean, so it reads false when never set, and isAccess returns it directly.
         */
        private boolean access;

        public String getSys_title() {
            return sys_title;
        }

        public void setSys_title(String sys_title) {
            this.sys_title = sys_title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isAccess() {
            return access;
        }

        public void setAccess(boolean access) {
            this.access = access;
        }
    }

    /**
     * Shares sys_title with MessagesInfoEntity but names its other fields after the advert ones.
     * Its advert_editTime is a String, whereas TopAdvertBean holds it as an int.
     */
    public static class HotActivityEntity {

        private String sys_title;
        private String advert_name;
        private String advert_editTime;
        /**
         * Like access above, it reads false when never set.
         */
        private boolean advert_access;

        public String getSys_title() {
            return sys_title;
        }

        public void setSys_title(String sys_title) {
            this.sys_title = sys_title;
        }

        public String getAdvert_name() {
            return advert_name;
        }

        public void setAdvert_name(String advert_name) {
            this.advert_name = advert_name;
        }

        public String getAdvert_editTime() {
            return advert_editTime;
        }

        public void setAdvert_editTime(String advert_editTime) {
            this.advert_editTime = advert_editTime;
        }

        public boolean isAdvert_access() {
            return advert_access;
        }

        public void setAdvert_access(boolean advert_access) {
            this.advert_access = advert_access;
        }
    }
}
