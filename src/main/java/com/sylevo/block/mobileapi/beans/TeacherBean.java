/*
 * Models a teacher profile response. plTeacher holds the profile fields, file_prefix a shared
 * prefix string, and plTeacherPictureList the picture records, whose picUrl values are bare file
 * names in the sample. Gson builds the bean through its default constructor, so the field
 * initializers run first: keys absent from the JSON leave an empty profile and an empty list
 * rather than null. The class and both nested entities are Serializable, so an instance can be
 * written with Java serialization as long as the list it holds is serializable.
 */
package com.sylevo.block.mobileapi.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TeacherBean extends BaseBean {

    /**
     * plTeacher : see PlTeacherEntity
     * file_prefix : URL prefix of the picture files
     * plTeacherPictureList : [{"id":0,"teacherId":22,"picType":1,"picUrl":"edaf5e06cbd740d7ba648913b0165d79.png","teacherPictureId":5},{"id":1,"teacherId":22,"picType":2,"picUrl":"0f5054ab192e4540a8fd7219df82c613.png","teacherPictureId":9},{"id":2,"teacherId":22,"picType":3,"picUrl":"8b59f636d1614cf9972786a62ded54e4.png","teacherPictureId":11}]
     */

    private PlTeacherEntity plTeacher = new PlTeacherEntity();
    /**
     * Kept separate from picUrl; this class never joins the two.
     */
    private String file_prefix;
    /**
     * Starts as an empty ArrayList, but an explicit null in the JSON or a
     * setPlTeacherPictureList(null) call replaces it with null. The never-null default therefore
     * holds only when the key is missing.
     */
    private List<PlTeacherPictureListEntity> plTeacherPictureList = new ArrayList<>();

    /**
     * Accepts null or any replacement object; the instance created by the field initializer is
     * discarded, not updated.
     */
    public void setPlTeacher(PlTeacherEntity plTeacher) {
        this.plTeacher = plTeacher;
    }

    public void setFile_prefix(String file_prefix) {
        this.file_prefix = file_prefix;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getPlTeacherPictureList.
     */
    public void setPlTeacherPictureList(List<PlTeacherPictureListEntity> plTeacherPictureList) {
        this.plTeacherPictureList = plTeacherPictureList;
    }

    /**
     * Non-null after Gson parsing unless the JSON held an explicit null for plTeacher.
     */
    public PlTeacherEntity getPlTeacher() {
        return plTeacher;
    }

    public String getFile_prefix() {
        return file_prefix;
    }

    /**
     * Returns the live list, so adding or removing entries through it changes this bean.
     */
    public List<PlTeacherPictureListEntity> getPlTeacherPictureList() {
        return plTeacherPictureList;
    }

    /**
     * Implements Serializable because TeacherBean, through BaseBean, is Serializable and keeps
     * this object in a field. Without it, serializing a TeacherBean would fail with
     * NotSerializableException.
     */
    public static class PlTeacherEntity implements Serializable {
        /**
         * id : 22
         * userName :
         * teacherCode : WECVD4ay
         * iconUrl :
         * teacherName :
         * introduction :
         * teachingAge : 8
         * labels :
         * graduateSchool :
         * experience :
         * certLabels :
         * createTime : 1517741052000
         * isHot : 1
         * hotTime : 1520305739000
         * isTop : 0
         * topTime : 0
         * isDegrade : 0
         * degradeTime : 0
         * teacherStatus : 1
         * sex : 1
         * totalCourse :
         * totalScore :
         * totalCourseSort : 1
         * teacherId : HD3ZCCJTF88Y
         * createTimeStr : 2018-02-04 16:30:52
         */
        private int id;
        private String userName;
        private String teacherCode;
        private String iconUrl;
        private String teacherName;
        private String introduction;
        /**
         * The int fields such as teachingAge, isHot and teacherStatus read 0 when missing, which
         * looks the same as an explicit 0.
         */
        private int teachingAge;
        private String labels;
        private String graduateSchool;
        private String experience;
        private String certLabels;
        /**
         * createTime, hotTime, topTime and degradeTime are numbers in the sample but String fields
         * here. Gson stores their digit text, so a sample topTime of 0 arrives as "0".
         */
        private String createTime;
        private int isHot;
        private String hotTime;
        private int isTop;
        private String topTime;
        private int isDegrade;
        private String degradeTime;
        private int teacherStatus;
        private int sex;
        private String totalCourse;
        private String totalScore;
        private int totalCourseSort;
        /**
         * Differs from id: in the sample, id is the number 22 and teacherId is a text code. The
         * picture entries' teacherId of 22 matches id, not this field.
         */
        private String teacherId;
        private String createTimeStr;

        public void setId(int id) {
            this.id = id;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setTeacherCode(String teacherCode) {
            this.teacherCode = teacherCode;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setTeachingAge(int teachingAge) {
            this.teachingAge = teachingAge;
        }

        public void setLabels(String labels) {
            this.labels = labels;
        }

        public void setGraduateSchool(String graduateSchool) {
            this.graduateSchool = graduateSchool;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        public void setCertLabels(String certLabels) {
            this.certLabels = certLabels;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setIsHot(int isHot) {
            this.isHot = isHot;
        }

        public void setHotTime(String hotTime) {
            this.hotTime = hotTime;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public void setTopTime(String topTime) {
            this.topTime = topTime;
        }

        public void setIsDegrade(int isDegrade) {
            this.isDegrade = isDegrade;
        }

        public void setDegradeTime(String degradeTime) {
            this.degradeTime = degradeTime;
        }

        public void setTeacherStatus(int teacherStatus) {
            this.teacherStatus = teacherStatus;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setTotalCourse(String totalCourse) {
            this.totalCourse = totalCourse;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }

        public void setTotalCourseSort(int totalCourseSort) {
            this.totalCourseSort = totalCourseSort;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public int getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getTeacherCode() {
            return teacherCode;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getIntroduction() {
            return introduction;
        }

        public int getTeachingAge() {
            return teachingAge;
        }

        public String getLabels() {
            return labels;
        }

        public String getGraduateSchool() {
            return graduateSchool;
        }

        public String getExperience() {
            return experience;
        }

        public String getCertLabels() {
            return certLabels;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getIsHot() {
            return isHot;
        }

        public String getHotTime() {
            return hotTime;
        }

        public int getIsTop() {
            return isTop;
        }

        public String getTopTime() {
            return topTime;
        }

        public int getIsDegrade() {
            return isDegrade;
        }

        public String getDegradeTime() {
            return degradeTime;
        }

        public int getTeacherStatus() {
            return teacherStatus;
        }

        public int getSex() {
            return sex;
        }

        public String getTotalCourse() {
            return totalCourse;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public int getTotalCourseSort() {
            return totalCourseSort;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }
    }

    /**
     * Also Serializable, since the elements of plTeacherPictureList are serialized along with the
     * bean. Sample entries have id 0, 1 and 2 and picType 1, 2 and 3, one per entry.
     */
    public static class PlTeacherPictureListEntity implements Serializable {
        /**
         * id : 0
         * teacherId : 22
         * picType : 1
         * picUrl : edaf5e06cbd740d7ba648913b0165d79.png
         * teacherPictureId : 5
         */

        private int id;
        /**
         * An int, unlike PlTeacherEntity.teacherId; a non-numeric value in the JSON makes Gson
         * throw during parsing.
         */
        private int teacherId;
        private int picType;
        private String picUrl;
        /**
         * Separate from id: sample entries pair id 0, 1 and 2 with teacherPictureId 5, 9 and 11.
         */
        private int teacherPictureId;

        public void setId(int id) {
            this.id = id;
        }

        public void setTeacherId(int teacherId) {
            this.teacherId = teacherId;
        }

        public void setPicType(int picType) {
            this.picType = picType;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setTeacherPictureId(int teacherPictureId) {
            this.teacherPictureId = teacherPictureId;
        }

        public int getId() {
            return id;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public int getPicType() {
            return picType;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getTeacherPictureId() {
            return teacherPictureId;
        }
    }
}
