/*
 * Builds a course summary: a date range formatted as MM月dd日, followed by a chapter count taken
 * from a string resource.
 */
package www.baijiayun.module_common.helper;

import android.content.Context;

import com.baijiayun.basic.utils.TimeUtils;

import www.baijiayun.module_common.R;

public class ChapterDateAndNumHelper {

    public static String getChapter(Context context,int courseType, long startTime, long endTime, int all_chapter_num){

        // Course type 6 returns only LiveTimeHelper's text and shows no chapter count.
        if (courseType==6){
            return LiveTimeHelper.getTimeByCourseType(7,startTime,endTime);
        }

        String ret = getTime(startTime,endTime);

        // Adds a space between the dates and the count only when there are dates. The second
        // overload adds no space.
        if (ret!=null&&ret.length()>0){ret+= " ";}

        if (all_chapter_num>0){
            ret +=  String.format(context.getString(R.string.common_chapter_fmt),all_chapter_num);
        }

        return ret;
    }

    public static String getChapter(Context context, long startTime, long endTime, int all_chapter_num){

       String ret = getTime(startTime,endTime);
        if (all_chapter_num>0){
            ret +=  String.format(context.getString(R.string.common_chapter_fmt),all_chapter_num);
        }
        return ret;
    }

   private static String getTime(long startTime, long endTime){
        String ret = "";
       // A value of 0 leaves that bound out. With only an end time the result starts with the
       // dash, for example -03月05日.
       if (startTime!=0){
           ret+=TimeUtils.getDateToString(startTime,"MM月dd日");
       }
       if (endTime!=0){
           ret+="-";
           ret+=TimeUtils.getDateToString(endTime,"MM月dd日");
       }
       return ret;
   }


}
