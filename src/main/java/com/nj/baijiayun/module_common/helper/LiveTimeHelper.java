/*
 * Formats a start and end time, given in seconds, as a short Chinese date range for course
 * listings. Each formatter compares the year, month and day of the two dates, and the current
 * year, using the java.util.Date getters to pick a start and end pattern. It then renders both
 * through TimeUtils and joins them with a separator, or returns one side when they coincide.
 * getTimeByCourseType routes a course type code to one of these formatters.
 */
package com.nj.baijiayun.module_common.helper;

import android.text.TextUtils;

import com.baijiayun.basic.utils.TimeUtils;
import com.nj.baijiayun.logger.log.Logger;

import java.util.Date;

public class LiveTimeHelper {
  private static final String DATE_PATTER = "MM月dd日";
  private static final String DATE_PATTER_WITH_TIME = "MM月dd日 HH:mm";
  private static final String TIME_PATTER = "HH:mm";
  private static final String YEAR_PATTER = "yyyy年MM月dd日";

  /**
   * Throws NumberFormatException if either string is not a decimal long, including null or empty
   * input.
   */
  public static String getLiveTime(String startTime, String endTime) {
    return getLiveTime(Long.parseLong(startTime), Long.parseLong(endTime));
  }

  public static String getLiveTime(long startTime, long endTime) {
    // Only a zero start yields an empty string; a zero end is still formatted.
    if (startTime == 0) {
      return "";
    }
    String startDatePattern = DATE_PATTER_WITH_TIME;
    String endDatePattern;
    // Inputs are seconds while Date takes milliseconds; getYear counts years since 1900, which is
    // fine because only equality between years is tested.
    Date startDate = new Date(startTime * 1000);
    Date endDate = new Date(endTime * 1000);
    if (startDate.getYear() != endDate.getYear()) {
      //不在同一年，那么两个都为完整格式
      startDatePattern = YEAR_PATTER;
      endDatePattern = YEAR_PATTER;
    } else {
      // Same year but not the current one: the start carries the year and the end only month and
      // day, giving yyyy年MM月dd日 - MM月dd日.
      if (startDate.getYear() != new Date().getYear() && endDate.getYear() != new Date().getYear() && startDate.getYear() == endDate.getYear()) {
        //说明开始时间不是今年，那么开始时间就要显示年份了。结束时间是今年否并不重要
        startDatePattern = YEAR_PATTER;
        endDatePattern = DATE_PATTER;
      } else {
        //说明是今年,在同一月
        if (startDate.getMonth() == endDate.getMonth()) {
          // Same day in the current year, so the end needs only the clock time, giving MM月dd日
          // HH:mm - HH:mm.
          if (startDate.getDate() == endDate.getDate()) {
            //同一月同一天
            startDatePattern = DATE_PATTER_WITH_TIME;
            endDatePattern = TIME_PATTER;
          } else {
            startDatePattern = DATE_PATTER;
            endDatePattern = DATE_PATTER;
          }
        } else {
          //同一年不同月
          startDatePattern = DATE_PATTER;
          endDatePattern = DATE_PATTER;
        }
      }
    }

    String startTimeStr = TimeUtils.getDateToString(startTime, startDatePattern);
    String endTimeStr = TimeUtils.getDateToString(endTime, endDatePattern);
    // When both sides render to identical text the range collapses to that single string instead
    // of repeating it around the dash.
    if (startTimeStr.equals(endTimeStr)) {
      return startTimeStr;
    } else
      return startTimeStr + " - " + endTimeStr;
  }
  /**
   * Like getLiveTime but always shows the clock time and also rejects a zero end. A same-day end
   * shows only HH:mm; otherwise it shows month, day and time.
   */
  public static String getPublicTime(long startTime,long endTime){
    if (startTime == 0) {
      return "";
    }
    if (endTime == 0) {
      return "";
    }
    String startDatePattern = YEAR_PATTER;
    String endDatePattern = YEAR_PATTER;
    Date startDate = new Date(startTime * 1000);
    Date endDate = new Date(endTime * 1000);
    if (startDate.getYear() != endDate.getYear()) {
      //不在同一年，那么两个都为完整格式
      startDatePattern = YEAR_PATTER + " " + TIME_PATTER;
      endDatePattern = YEAR_PATTER + " " + TIME_PATTER;
      
    } else {
      // Past-year start within one year: a same-day range renders as yyyy年MM月dd日 HH:mm - HH:mm.
      if (startDate.getYear() != new Date().getYear()  && startDate.getYear() == endDate.getYear()) {
        //说明开始时间不是今年，那么开始时间就要显示年份了。结束时间是今年否并不重要
        startDatePattern = YEAR_PATTER + " " + TIME_PATTER;
        endDatePattern = startDate.getMonth() == endDate.getMonth() && startDate.getDate() == endDate.getDate()?TIME_PATTER:DATE_PATTER_WITH_TIME;
      } else {
        //说明是今年
        startDatePattern = DATE_PATTER_WITH_TIME;
        endDatePattern = startDate.getMonth() == endDate.getMonth() && startDate.getDate() == endDate.getDate()?TIME_PATTER:DATE_PATTER_WITH_TIME;
      }
    }

    String startTimeStr = TimeUtils.getDateToString(startTime, startDatePattern);
    String endTimeStr = TimeUtils.getDateToString(endTime, endDatePattern);
    // Compares the raw seconds, not the rendered text, so equal instants give one value.
    if (startTime == endTime) {
      return startTimeStr;
    } else if (startTime == 0) {
      return startTimeStr;
    }else
      return startTimeStr + " - " + endTimeStr;
  }

    /**
     * 不显示时分秒
     */
    public static String getPublicTimeNoDay(long startTime, long endTime) {
        if (startTime == 0) {
            return "";
        }
        if (endTime == 0) {
            return "";
        }
        // Every pattern here ends in a space, so rendered strings carry a trailing space before
        // the dash.
        String startDatePattern = YEAR_PATTER+" ";
        String endDatePattern = YEAR_PATTER+" ";
        Date startDate = new Date(startTime * 1000);
        Date endDate = new Date(endTime * 1000);
        if (startDate.getYear() != endDate.getYear()) {
            //不在同一年，那么两个都为完整格式
            startDatePattern = YEAR_PATTER + " ";
            endDatePattern = YEAR_PATTER + " ";

        } else {
            if (startDate.getYear() != new Date().getYear() && startDate.getYear() == endDate.getYear()) {
                //说明开始时间不是今年，那么开始时间就要显示年份了。结束时间是今年否并不重要
                startDatePattern = YEAR_PATTER + " ";
                // A same-day end gets an empty pattern, and the isEmpty check below returns the
                // start alone when the end renders as empty text.
                endDatePattern = startDate.getMonth() == endDate.getMonth() && startDate.getDate() == endDate.getDate() ? "" : DATE_PATTER + " ";
            } else {
                //说明是今年
                startDatePattern = DATE_PATTER + " ";
                endDatePattern = startDate.getMonth() == endDate.getMonth() && startDate.getDate() == endDate.getDate() ? "" : DATE_PATTER + " ";
            }
        }

        String startTimeStr = TimeUtils.getDateToString(startTime, startDatePattern);
        String endTimeStr = TimeUtils.getDateToString(endTime, endDatePattern);
        // These debug logs print each bound as month and day and do not affect the result.
        Logger.dTag("main1", TimeUtils.getDateToString(startTime, DATE_PATTER));
        Logger.dTag("main1", TimeUtils.getDateToString(endTime, DATE_PATTER));
        if (startTime == endTime) {
            return startTimeStr;
        } else if (TextUtils.isEmpty(endTimeStr)) {
            return startTimeStr;
        } else
            return startTimeStr + " - " + endTimeStr;
    }
    /**
     * The start shows full date and time, and the end comes from TimeUtils.getTime after a tilde.
     * A zero end or equal bounds return the start alone.
     */
    public static String getFaceTime(long startTime,long endTime){
    String startTimeStr = TimeUtils.getDateToString(startTime, YEAR_PATTER + " " + TIME_PATTER);
    if (endTime==0 || startTime==endTime){
      return startTimeStr;
    }else {
      String endTimeStr = TimeUtils.getTime(endTime);
      return startTimeStr+" ~ "+endTimeStr;
    }
  }
  /**
   * Only a null end is treated as absent here; unlike the long overload, an end equal to the start
   * or to zero is still appended.
   */
  public static String getFaceTime(String startTime,String endTime){
    String startTimeStr = TimeUtils.getDateToString(Long.parseLong(startTime), YEAR_PATTER + " " + TIME_PATTER);
    if (endTime==null ){
      return startTimeStr;
    }else {
      String endTimeStr = TimeUtils.getTime(Long.parseLong(endTime));
      return startTimeStr+" ~ "+endTimeStr;
    }
  }

  public static String getTimeByCourseType(int courseType, long startTime, long endTime) {
    String dateString = "";
    // Type 1 uses the live format and types 4, 5 and 7 the public format; any other type returns
    // an empty string.
    switch (courseType) {
      case 1:
        dateString = getLiveTime(startTime,endTime);
        break;
      case 4:
      case 5:
        dateString = getPublicTime(startTime,endTime);
        break;
      case 7:
        dateString = getPublicTime(startTime,endTime);
    }
    return dateString;
  }

}
