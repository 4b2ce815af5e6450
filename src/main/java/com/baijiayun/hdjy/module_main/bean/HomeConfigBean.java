/*
 * Holds the home page configuration as a tree that can go through an Android Parcel. It has seven
 * top-level Config sections; each Config carries three strings, a sort int, a display int and an
 * optional ModelList, whose four slots are again Config objects. Writing and reading recurse
 * through this tree, from Config to ModelList to Config, and stop wherever a nested reference is
 * null. None of the three types declares a no-argument constructor; each has only a protected
 * Parcel constructor.
 */
package com.baijiayun.hdjy.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeConfigBean implements Parcelable {

    /**
     * Lets Android rebuild a HomeConfigBean from a Parcel through the protected constructor.
     */
    public static final Creator<HomeConfigBean> CREATOR = new Creator<HomeConfigBean>() {
        @Override
        public HomeConfigBean createFromParcel(Parcel in) {
            return new HomeConfigBean(in);
        }

        @Override
        public HomeConfigBean[] newArray(int size) {
            return new HomeConfigBean[size];
        }
    };
    /**
     * Each section is independent and may be null; both parcel methods carry a null section
     * through as null.
     */
    private Config bannerList;
    private Config todayDetonationList;
    private Config todayCoursesList;
    private Config faceCourseList;
    private Config newsList;
    private Config subjectList;
    private Config modelList;


    /**
     * Reads the seven sections in the order writeToParcel writes them, with subjectList second
     * although it is declared sixth. The two methods must change together, or sections land in the
     * wrong fields.
     */
    protected HomeConfigBean(Parcel in) {
        // Config's class loader lets the Parcel resolve the class name stored ahead of each
        // section.
        bannerList = in.readParcelable(Config.class.getClassLoader());
        subjectList = in.readParcelable(Config.class.getClassLoader());
        todayDetonationList = in.readParcelable(Config.class.getClassLoader());
        todayCoursesList = in.readParcelable(Config.class.getClassLoader());
        faceCourseList = in.readParcelable(Config.class.getClassLoader());
        newsList = in.readParcelable(Config.class.getClassLoader());
        modelList = in.readParcelable(Config.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable stores each section's class name before its contents, and a null marker for
     * a missing section.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(bannerList, flags);
        dest.writeParcelable(subjectList, flags);
        dest.writeParcelable(todayDetonationList, flags);
        dest.writeParcelable(todayCoursesList, flags);
        dest.writeParcelable(faceCourseList, flags);
        dest.writeParcelable(newsList, flags);
        dest.writeParcelable(modelList, flags);

    }

    public Config getModelList() {
        return modelList;
    }

    public void setModelList(Config modelList) {
        this.modelList = modelList;
    }

    public Config getBannerList() {
        return bannerList;
    }

    public void setBannerList(Config bannerList) {
        this.bannerList = bannerList;
    }

    public Config getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(Config subjectList) {
        this.subjectList = subjectList;
    }

    public Config getTodayDetonationList() {
        return todayDetonationList;
    }

    public void setTodayDetonationList(Config todayDetonationList) {
        this.todayDetonationList = todayDetonationList;
    }

    public Config getTodayCoursesList() {
        return todayCoursesList;
    }

    public void setTodayCoursesList(Config todayCoursesList) {
        this.todayCoursesList = todayCoursesList;
    }

    public Config getFaceCourseList() {
        return faceCourseList;
    }

    public void setFaceCourseList(Config faceCourseList) {
        this.faceCourseList = faceCourseList;
    }

    public Config getNewsList() {
        return newsList;
    }

    public void setNewsList(Config newsList) {
        this.newsList = newsList;
    }

    /**
     * One configurable home page block made of three strings, a sort int, a display int and an
     * optional nested ModelList. It is parceled strings first, then the ints, then the nested
     * list.
     */
    public static class Config implements Parcelable {
        public static final Creator<Config> CREATOR = new Creator<Config>() {
            @Override
            public Config createFromParcel(Parcel in) {
                return new Config(in);
            }

            @Override
            public Config[] newArray(int size) {
                return new Config[size];
            }
        };
        private String bn;
        private String admin_name;
        private String home_name;
        private int sort;
        private int display;
        private ModelList list;

        protected Config(Parcel in) {
            bn = in.readString();
            admin_name = in.readString();
            home_name = in.readString();
            sort = in.readInt();
            display = in.readInt();
            // The nested ModelList can hold further Config objects, so reading recurses until it
            // meets a null list. The structure must stay a tree, because writeToParcel follows
            // every reference.
            list = in.readParcelable(ModelList.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes in the order the Parcel constructor reads: bn, admin_name, home_name, sort,
         * display, list.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bn);
            dest.writeString(admin_name);
            dest.writeString(home_name);
            dest.writeInt(sort);
            dest.writeInt(display);
            dest.writeParcelable(list, flags);
        }

        public ModelList getList() {
            return list;
        }

        public void setList(ModelList list) {
            this.list = list;
        }

        public String getBn() {
            return bn;
        }

        public void setBn(String bn) {
            this.bn = bn;
        }

        public String getAdmin_name() {
            return admin_name;
        }

        public void setAdmin_name(String admin_name) {
            this.admin_name = admin_name;
        }

        public String getHome_name() {
            return home_name;
        }

        public void setHome_name(String home_name) {
            this.home_name = home_name;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getDisplay() {
            return display;
        }

        public void setDisplay(int display) {
            this.display = display;
        }
    }

    /**
     * Four optional Config slots nested inside a Config, parceled in the order book, library,
     * teacher, discuss, which the Parcel constructor mirrors.
     */
    public static class ModelList implements Parcelable {
        public static final Creator<ModelList> CREATOR = new Creator<ModelList>() {
            @Override
            public ModelList createFromParcel(Parcel in) {
                return new ModelList(in);
            }

            @Override
            public ModelList[] newArray(int size) {
                return new ModelList[size];
            }
        };
        private Config book;
        private Config library;
        private Config teacher;
        private Config discuss;

        /**
         * Each slot is resolved with Config's class loader and comes back null if it was written
         * as null.
         */
        protected ModelList(Parcel in) {
            book = in.readParcelable(Config.class.getClassLoader());
            library = in.readParcelable(Config.class.getClassLoader());
            teacher = in.readParcelable(Config.class.getClassLoader());
            discuss = in.readParcelable(Config.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(book, flags);
            dest.writeParcelable(library, flags);
            dest.writeParcelable(teacher, flags);
            dest.writeParcelable(discuss, flags);
        }

        public Config getBook() {
            return book;
        }

        public void setBook(Config book) {
            this.book = book;
        }

        public Config getLibrary() {
            return library;
        }

        public void setLibrary(Config library) {
            this.library = library;
        }

        public Config getTeacher() {
            return teacher;
        }

        public void setTeacher(Config teacher) {
            this.teacher = teacher;
        }

        public Config getDiscuss() {
            return discuss;
        }

        public void setDiscuss(Config discuss) {
            this.discuss = discuss;
        }
    }
}
