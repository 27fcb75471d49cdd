/*
 * Holds a status record and an account record as mutable objects: LoginBean carries an int
 * successFlag, a message and an extension string beside one nested DataBean, and DataBean carries
 * profile text, counters, amounts, location codes, a token and a userId. Each field is private and
 * is read and written only through its own getter and setter, which pass the value straight
 * through with no checks, conversions or copies. Until a setter runs, object fields read null, int
 * fields read 0 and double fields read 0.0. Seven empty nested classes give several DataBean
 * fields their types while declaring no members of their own.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * Wraps the status fields and a single DataBean; account values are reached only through
 * getData(), so callers must handle the null it returns before setData runs.
 */
public class LoginBean {

    /**
     * Holds the caller's DataBean reference itself, so edits made through the original reference
     * after setData are visible here too.
     */
    private DataBean data;
    /**
     * Primitive int, so it reads 0 both before any set and after setSuccessFlag(0); the class
     * gives no value a meaning, leaving callers to decide which code counts as success.
     */
    private int successFlag;
    /**
     * Plain text stored exactly as given; null until setMessage runs.
     */
    private String message;
    /**
     * Kept as a String with no parsing, so any structure inside it must be decoded by the caller.
     */
    private String extension;

    /**
     * On a fresh bean this returns null, so a chained call like getData().getToken() throws
     * NullPointerException until setData has been called.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole DataBean; passing null clears it and makes later getData() calls return
     * null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public int getSuccessFlag() {
        return successFlag;
    }

    /**
     * Accepts any int, negative values included; nothing is range-checked.
     */
    public void setSuccessFlag(int successFlag) {
        this.successFlag = successFlag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * Flat account record with 72 fields, each paired with one getter and one setter; seven fields
     * use the empty nested classes at the end and one is a wildcard List.
     */
    public static class DataBean {

        /**
         * Stored as text, so comparing two levels with compareTo goes by characters: "10" sorts
         * before "9" because '1' comes before '9'.
         */
        private String accountLevel;
        /**
         * An int beside the String accountLevel; the two are separate fields and neither setter
         * updates the other.
         */
        private int accountType;
        private int appointAgree;
        private int assessNum;
        /**
         * Primitive double, reading 0.0 until set; unlike the object fields it can never be null.
         */
        private double assessPrice;
        /**
         * Typed with an empty nested class, so the only thing a caller can learn from this field
         * is whether it is null.
         */
        private AssessSurplusLimitDateBean assessSurplusLimitDate;
        /**
         * Separate from assessNum and assessedNum; nothing here keeps the three counts consistent,
         * e.g. setting assessedNum to 5 leaves assessSurplusNumLimit unchanged.
         */
        private int assessSurplusNumLimit;
        private int assessedNum;
        private BirthdayBean birthday;
        private String cityCode;
        private String cityDesc;
        private String code;
        private String company;
        /**
         * companyId is an int while company is a String; the setter for each stores only its own
         * field.
         */
        private int companyId;
        private CreateTimeBean createTime;
        private int creatorId;
        private String creatorRealname;
        private String creatorUsername;
        /**
         * Plain int with no meaning fixed by this class; reads 0 until set.
         */
        private int del;
        private String detailAddress;
        private String education;
        private String email;
        /**
         * Like phoneValidStatus, an int flag whose values this class does not interpret.
         */
        private int emailValidStatus;
        private int examStatus;
        private int examTimes;
        private ExamValidTimeBean examValidTime;
        /**
         * The spelling frezzAmount appears in the field, getter and setter alike, so renaming one
         * without the others breaks the getter/setter naming pair.
         */
        private double frezzAmount;
        private String headPicture;
        /**
         * A String id, kept apart from the String userId below; setId does not touch userId, nor
         * the reverse.
         */
        private String id;
        private String idPhoto;
        private String identityCard;
        private String introduction;
        private int isMarried;
        private LastExamTimeBean lastExamTime;
        private int lastScore;
        private String lev;
        /**
         * liveAmount, frezzAmount and totalAmount are independent doubles; totalAmount is stored,
         * not computed from the other two, e.g. it can read 0.0 while liveAmount reads 12.5.
         */
        private double liveAmount;
        /**
         * medalCount is stored, not derived from userMedalList, so it can differ from that list's
         * size, e.g. 3 while the list holds 0 entries or is null.
         */
        private int medalCount;
        private String medalDetail;
        private String name;
        private String nickname;
        /**
         * Returned by getPassword exactly as stored; this class applies no encoding to it.
         */
        private String password;
        private String phone;
        private int phoneValidStatus;
        private String profession;
        private String professionalField;
        private String provinceCode;
        private String provinceDesc;
        /**
         * An int, so it holds whole numbers only, from -2,147,483,648 to 2,147,483,647; a
         * fractional value cannot be stored here.
         */
        private int salary;
        private int sex;
        private String signature;
        private String specialtyFileld;
        private int status;
        private int studentNum;
        private double teacherVisitPrice;
        private double totalAmount;
        private String townshipCode;
        private String townshipDesc;
        private UpdateTimeBean updateTime;
        private int updatorId;
        private String updatorRealname;
        private String updatorUsername;
        private int userRegisterSource;
        private String username;
        private int vbLevel;
        /**
         * Stored like any other int; nothing in the class increments or checks it on set.
         */
        private int versionNum;
        private int visitType;
        private int workStatus;
        private WorkTimeBean workTime;
        /**
         * Null until setToken runs; the value is kept as an opaque String.
         */
        private String token;
        /**
         * A String, unlike the int creatorId and updatorId fields.
         */
        private String userId;
        /**
         * Wildcard element type: readers get elements only as Object, and the only value that can
         * be added through this reference is null.
         */
        private List<?> userMedalList;

        public String getAccountLevel() {
            return accountLevel;
        }

        public void setAccountLevel(String accountLevel) {
            this.accountLevel = accountLevel;
        }

        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public int getAppointAgree() {
            return appointAgree;
        }

        public void setAppointAgree(int appointAgree) {
            this.appointAgree = appointAgree;
        }

        public int getAssessNum() {
            return assessNum;
        }

        public void setAssessNum(int assessNum) {
            this.assessNum = assessNum;
        }

        public double getAssessPrice() {
            return assessPrice;
        }

        /**
         * Takes any double, including negative values and NaN, without checks.
         */
        public void setAssessPrice(double assessPrice) {
            this.assessPrice = assessPrice;
        }

        public AssessSurplusLimitDateBean getAssessSurplusLimitDate() {
            return assessSurplusLimitDate;
        }

        /**
         * Stores the reference as passed; null is accepted and simply clears the field.
         */
        public void setAssessSurplusLimitDate(AssessSurplusLimitDateBean assessSurplusLimitDate) {
            this.assessSurplusLimitDate = assessSurplusLimitDate;
        }

        public int getAssessSurplusNumLimit() {
            return assessSurplusNumLimit;
        }

        public void setAssessSurplusNumLimit(int assessSurplusNumLimit) {
            this.assessSurplusNumLimit = assessSurplusNumLimit;
        }

        public int getAssessedNum() {
            return assessedNum;
        }

        public void setAssessedNum(int assessedNum) {
            this.assessedNum = assessedNum;
        }

        public BirthdayBean getBirthday() {
            return birthday;
        }

        public void setBirthday(BirthdayBean birthday) {
            this.birthday = birthday;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityDesc() {
            return cityDesc;
        }

        public void setCityDesc(String cityDesc) {
            this.cityDesc = cityDesc;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public int getCompanyId() {
            return companyId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public CreateTimeBean getCreateTime() {
            return createTime;
        }

        public void setCreateTime(CreateTimeBean createTime) {
            this.createTime = createTime;
        }

        public int getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(int creatorId) {
            this.creatorId = creatorId;
        }

        public String getCreatorRealname() {
            return creatorRealname;
        }

        public void setCreatorRealname(String creatorRealname) {
            this.creatorRealname = creatorRealname;
        }

        public String getCreatorUsername() {
            return creatorUsername;
        }

        public void setCreatorUsername(String creatorUsername) {
            this.creatorUsername = creatorUsername;
        }

        public int getDel() {
            return del;
        }

        public void setDel(int del) {
            this.del = del;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getEmailValidStatus() {
            return emailValidStatus;
        }

        public void setEmailValidStatus(int emailValidStatus) {
            this.emailValidStatus = emailValidStatus;
        }

        public int getExamStatus() {
            return examStatus;
        }

        public void setExamStatus(int examStatus) {
            this.examStatus = examStatus;
        }

        public int getExamTimes() {
            return examTimes;
        }

        public void setExamTimes(int examTimes) {
            this.examTimes = examTimes;
        }

        public ExamValidTimeBean getExamValidTime() {
            return examValidTime;
        }

        public void setExamValidTime(ExamValidTimeBean examValidTime) {
            this.examValidTime = examValidTime;
        }

        public double getFrezzAmount() {
            return frezzAmount;
        }

        public void setFrezzAmount(double frezzAmount) {
            this.frezzAmount = frezzAmount;
        }

        public String getHeadPicture() {
            return headPicture;
        }

        public void setHeadPicture(String headPicture) {
            this.headPicture = headPicture;
        }

        /**
         * Returns the String id; no conversion to a number happens here.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIdPhoto() {
            return idPhoto;
        }

        public void setIdPhoto(String idPhoto) {
            this.idPhoto = idPhoto;
        }

        public String getIdentityCard() {
            return identityCard;
        }

        public void setIdentityCard(String identityCard) {
            this.identityCard = identityCard;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public int getIsMarried() {
            return isMarried;
        }

        /**
         * Stores an int, not a boolean, so values other than 0 and 1 are kept as given.
         */
        public void setIsMarried(int isMarried) {
            this.isMarried = isMarried;
        }

        public LastExamTimeBean getLastExamTime() {
            return lastExamTime;
        }

        public void setLastExamTime(LastExamTimeBean lastExamTime) {
            this.lastExamTime = lastExamTime;
        }

        public int getLastScore() {
            return lastScore;
        }

        public void setLastScore(int lastScore) {
            this.lastScore = lastScore;
        }

        /**
         * Returns lev as stored; it is a String, separate from accountLevel and vbLevel.
         */
        public String getLev() {
            return lev;
        }

        public void setLev(String lev) {
            this.lev = lev;
        }

        public double getLiveAmount() {
            return liveAmount;
        }

        public void setLiveAmount(double liveAmount) {
            this.liveAmount = liveAmount;
        }

        public int getMedalCount() {
            return medalCount;
        }

        public void setMedalCount(int medalCount) {
            this.medalCount = medalCount;
        }

        public String getMedalDetail() {
            return medalDetail;
        }

        public void setMedalDetail(String medalDetail) {
            this.medalDetail = medalDetail;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getPhoneValidStatus() {
            return phoneValidStatus;
        }

        public void setPhoneValidStatus(int phoneValidStatus) {
            this.phoneValidStatus = phoneValidStatus;
        }

        public String getProfession() {
            return profession;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public String getProfessionalField() {
            return professionalField;
        }

        public void setProfessionalField(String professionalField) {
            this.professionalField = professionalField;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getProvinceDesc() {
            return provinceDesc;
        }

        public void setProvinceDesc(String provinceDesc) {
            this.provinceDesc = provinceDesc;
        }

        public int getSalary() {
            return salary;
        }

        public void setSalary(int salary) {
            this.salary = salary;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getSpecialtyFileld() {
            return specialtyFileld;
        }

        public void setSpecialtyFileld(String specialtyFileld) {
            this.specialtyFileld = specialtyFileld;
        }

        /**
         * Returns the stored int unchanged; values are not mapped to names anywhere in this class.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStudentNum() {
            return studentNum;
        }

        public void setStudentNum(int studentNum) {
            this.studentNum = studentNum;
        }

        public double getTeacherVisitPrice() {
            return teacherVisitPrice;
        }

        public void setTeacherVisitPrice(double teacherVisitPrice) {
            this.teacherVisitPrice = teacherVisitPrice;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getTownshipCode() {
            return townshipCode;
        }

        public void setTownshipCode(String townshipCode) {
            this.townshipCode = townshipCode;
        }

        public String getTownshipDesc() {
            return townshipDesc;
        }

        public void setTownshipDesc(String townshipDesc) {
            this.townshipDesc = townshipDesc;
        }

        public UpdateTimeBean getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(UpdateTimeBean updateTime) {
            this.updateTime = updateTime;
        }

        public int getUpdatorId() {
            return updatorId;
        }

        public void setUpdatorId(int updatorId) {
            this.updatorId = updatorId;
        }

        public String getUpdatorRealname() {
            return updatorRealname;
        }

        public void setUpdatorRealname(String updatorRealname) {
            this.updatorRealname = updatorRealname;
        }

        public String getUpdatorUsername() {
            return updatorUsername;
        }

        public void setUpdatorUsername(String updatorUsername) {
            this.updatorUsername = updatorUsername;
        }

        public int getUserRegisterSource() {
            return userRegisterSource;
        }

        public void setUserRegisterSource(int userRegisterSource) {
            this.userRegisterSource = userRegisterSource;
        }

        public String getUsername() {
            return username;
        }

        /**
         * Sets username only; name, nickname and the creator and updator usernames are separate
         * fields left untouched.
         */
        public void setUsername(String username) {
            this.username = username;
        }

        public int getVbLevel() {
            return vbLevel;
        }

        public void setVbLevel(int vbLevel) {
            this.vbLevel = vbLevel;
        }

        public int getVersionNum() {
            return versionNum;
        }

        public void setVersionNum(int versionNum) {
            this.versionNum = versionNum;
        }

        public int getVisitType() {
            return visitType;
        }

        public void setVisitType(int visitType) {
            this.visitType = visitType;
        }

        public int getWorkStatus() {
            return workStatus;
        }

        public void setWorkStatus(int workStatus) {
            this.workStatus = workStatus;
        }

        public WorkTimeBean getWorkTime() {
            return workTime;
        }

        public void setWorkTime(WorkTimeBean workTime) {
            this.workTime = workTime;
        }

        /**
         * Returns whatever setToken last stored, or null if it was never called.
         */
        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Returns the stored list itself, not a copy, so clearing or removing through it also
         * changes this bean's list.
         */
        public List<?> getUserMedalList() {
            return userMedalList;
        }

        /**
         * Accepts a list of any element type, e.g. a List<String> or a List<Integer>, because of
         * the wildcard.
         */
        public void setUserMedalList(List<?> userMedalList) {
            this.userMedalList = userMedalList;
        }

        /**
         * Declares no members, so an instance carries no data; after assignment only its identity
         * and whether it is null can be observed.
         */
        public static class AssessSurplusLimitDateBean {
        }

        /**
         * Empty as well, so getBirthday yields either null or an instance with nothing to read.
         */
        public static class BirthdayBean {
        }

        /**
         * Empty; getCreateTime gives no values through it.
         */
        public static class CreateTimeBean {
        }

        /**
         * Empty, so examValidTime exposes nothing but its reference.
         */
        public static class ExamValidTimeBean {
        }

        /**
         * Empty; lastExamTime is the only field typed by it.
         */
        public static class LastExamTimeBean {
        }

        /**
         * Empty; used only as the type of updateTime.
         */
        public static class UpdateTimeBean {
        }

        /**
         * Empty; used only as the type of workTime, the last of the seven such fields.
         */
        public static class WorkTimeBean {
        }
    }
}
