/*
 * Static helpers for masking strings, null checks, date and time formatting, and number rounding.
 * Date methods go through SimpleDateFormat and Calendar in the device's default time zone.
 * getFormateDate feeds its yyyy-MM-dd text into getWeekByDateStr, getDataTrans reuses
 * getMillToDate, and several methods use checkNull to pick a fallback. SimpleDateFormat parse
 * failures are printed and replaced by a default, while bad input to Long, Double or Float parsing
 * throws to the caller.
 */
package com.sylevo.block.util;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Description :公共字符串处理类 
 */
public class StringUtil {

   /**
    * Masks every index i with beforeIndex < i < length-endindex, so the first beforeIndex+1 and
    * last endindex characters stay. Example: a 16-digit string with beforeIndex 3 and endindex 4
    * masks indices 4 to 11, giving "6222********7890". Strings not longer than endindex are
    * returned unchanged, and null or empty input gives "".
    */
   public static String getReplaceString(String beforeReplacestr,int beforeIndex,int endindex){
	   if(beforeReplacestr==null||beforeReplacestr.equals("")){
		   return "";
	   }
	   if(beforeReplacestr.length()>endindex){
		   StringBuffer cardNoBuf=new StringBuffer();
		   char[] cardNoArr=beforeReplacestr.toCharArray(); 
		   int length=cardNoArr.length;
		    for (int i = 0; i < length; i++) {
		    	char tmpChar = cardNoArr[i];
		    	if(i>beforeIndex&&i<length-endindex){
		    		tmpChar = '*';
		    	}
		    	cardNoBuf.append(tmpChar);
		    }
		    beforeReplacestr=cardNoBuf.toString();
	   }
	  
	   return beforeReplacestr;
   }
   /**
    * True for null, empty text, or text that trims and lowercases to "null" such as " NULL ".
    * Whitespace-only text like "  " returns false.
    */
   public static boolean checkNull(Object objectstr)
   {
	   if(objectstr==null||objectstr.toString().length()==0||objectstr.toString().equals("")||objectstr.toString().trim().toLowerCase().equals("null"))
	   {
		   return true;
	   }
	   return false;
   }
   public static String getReplaceSecretString(String totalString)
   {
	   String afterString="";
	   // An 11-character value starting with "1" keeps its first 3 and last 4 characters, e.g.
	   // "13812345678" gives "138****5678". Anything else keeps its first and last character, so
	   // "a" gives "a****a". Empty or whitespace-only input gives "".
	   if(totalString.trim().length()>=1)
	   {
		    String xing="****";
		    String huancun1 = null,huancun2 = null;
		    huancun1 = totalString.trim();
		    huancun2=totalString.trim();
		    if(totalString.trim().length()==11&&totalString.trim().startsWith("1"))
		    {
		    	String firString = huancun1.substring(0, 3);
		    	String lastString = huancun1.substring(7);
		    	afterString=firString+xing+lastString;
		    }
		    else
		    {
		    	String firString = huancun1.substring(0, 1);
		    	String lastString = huancun2.substring(huancun2.length() - 1);
		    	afterString=firString+xing+lastString;
		    }
	   }
	 
	   return afterString;
	   
   }
   
   /**
    * 1402555404577 格式转化成日期01月12日 周五
    * @param timeDate
    * @return
    */
  
   public static String getFormateDate(String timeDate)
   {
	   // Formats the millisecond string as yyyy-MM-dd, cuts out month and day as "MM月dd日", and
	   // appends the weekday. A non-numeric string throws NumberFormatException.
	   DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
	   long now =Long.parseLong(timeDate)  ; 
	   String strTotalDate=formatter.format(now).toString();
	   String strDate=strTotalDate.substring(5, 7)+"月"+formatter.format(now).toString().substring(8, 10)+"日";
	   String strWeek=getWeekByDateStr(formatter.format(now).toString());
	   String dateWeek=strDate+" "+strWeek;
	   return dateWeek;
   }
   /**
    * 毫秒数转换成 MM.dd HH:mm 格式，为空时取当前时间
    * @param timeDate
    * @return
    */
   public static String getFormateDate2(String timeDate)
   {
	   // Null, empty or "null" input falls back to the current time, so the result then shows now.
	   long now =Long.parseLong(StringUtil.checkNull(timeDate)?String.valueOf(System.currentTimeMillis()):timeDate)  ;
	 
	   DateFormat formatter = new SimpleDateFormat("MM.dd HH:mm");
	   String  strTotalDate=formatter.format(now).toString();
	
	   return strTotalDate;
   }
   
   /**
    * Expects fixed positions as in "yyyy-MM-dd". The month is reduced by 1 because Calendar months
    * start at 0.
    */
   public static String getWeekByDateStr(String dateStr)
   { 
       String date = "";
       //将日期字符串转换为int
       int year1 = Integer.parseInt(dateStr.substring(0, 4));
       int month1 = Integer.parseInt(dateStr.substring(5, 7));
       int date1 = Integer.parseInt(dateStr.substring(8, 10));
       //星期日期
       int week;
       Calendar c = Calendar.getInstance();
       
       //为Calendar对象的年月日设置值
       c.set(year1,month1-1,date1);
       
       //判断日期是星期几
       week=c.get(Calendar.DAY_OF_WEEK);
       // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so 1 maps to 周日 and 2 to 周一.
       switch(week)
       {       
               case 2:
                   date ="周一"; 
                   break;
               case 3:
                   date ="周二";
                   break;
               case 4:
                   date ="周三"; 
                   break;
               case 5:
                   date ="周四";
                   break;
               case 6:
                   date ="周五"; 
                   break;
               case 7:
                   date ="周六"; 
                   break;
               case 1:
                   date ="周日";
                   break;
       }
       
       return date;
   }
   /**
    * 浮点型转成整型数据
    * @param flag
    * @return
    */
   public static int floatToInt(float flag)
  {
  	float afterF=0.0f;
   	if(flag>0)
   	{
   		 // (flag*10+5)/10 equals flag+0.5, and the int cast truncates toward zero, so halves round
   		 // away from zero. Examples: 2.5 gives 3, 2.4 gives 2, and -2.5 gives -3 through the
   		 // negative branch. NaN matches no branch and yields 0.
   		 afterF=(flag*10+5)/10;
   	}
   	else if(flag<0)
   	{
   		 afterF=(flag*10-5)/10;
   	}
   	else if(flag==0)
   		
   	{
   		afterF=0;
   	}
   	int afterInt=(int)afterF;
   	return afterInt;
   	
  }
   /**
    * double类型字符串取两位数字
    * @param strNum
    * @return
    */
   public static String getTowPointData(String strNum)
   {
	   String afterNum="0.00";
	   if(StringUtil.checkNull(strNum))
	   {
		   afterNum="0.00";
		   return afterNum;
	   }
	   // The pattern forces two decimals and at least one integer digit, e.g. "5" gives "5.00" and
	   // ".5" gives "0.50". Non-numeric text throws NumberFormatException.
	   DecimalFormat df = new DecimalFormat("######0.00");   
       double strToduble=Double.parseDouble(strNum);
	   afterNum= df.format(strToduble).toString();
	   return afterNum;
   }
   
   /**
    * 时间差
    * @param time
    * @return
    */
   public static long getTimeDifferenceValue(String time)
   {
	   long timeDiff=0;
	   // Returns now minus the parsed time in ms, positive for past times. A null or unparsable
	   // input is caught and gives 0.
	   try {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date=sdf.parse(time);
		long longDate=date.getTime();
		timeDiff=System.currentTimeMillis()-longDate;
		
	} catch (Exception e) {
		e.printStackTrace();
	}
	   return timeDiff;
   }
   /**
    * 时间转化成毫秒数
    * @param strDate("yyyy-MM-dd")
    * @return
    */
   public static String getDataToMill(String strDate)
   {
	   if(checkNull(strDate))
	   {
		   return "";
		   
	   }
       String mill="";
       // Parses to local midnight of that day. A parse failure leaves millionSeconds at 0 and
       // returns "0".
       SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
       Date date;
       long millionSeconds = 0;
	try {
		date = sdf.parse(strDate);
		millionSeconds = date.getTime();
	} catch (ParseException e) {
		e.printStackTrace();
	}
       mill=String.valueOf(millionSeconds);
       return mill;
   }
   /**
    * 毫秒数转化成日期,得到的格式是yyyy-MM-dd
    */
   public static String getMillToDate(String strMill)
   {
	   if(checkNull(strMill))
	   {
		   // Null or "null" input returns this fixed date instead of formatting; non-numeric text
		   // throws.
		   return "1990-05-01";
	   }
	   String strDate="";
	    String dateStr="yyyy-MM-dd";
	    SimpleDateFormat dateFormat = new SimpleDateFormat(dateStr);
		long nowTime = Long.parseLong(strMill);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(nowTime);
		strDate=dateFormat.format(cal.getTime());
		return strDate;
   }  

	/**
	 * 得到消息发布当前时间与接收消息时间差，并做处理
	 * @param strCreateTime
	 * @return
	 */
	public static String getNewsShowTime(long strCreateTime)
    {     
		Date newsDate=new Date(strCreateTime);
		Date currentDate=new Date(System.currentTimeMillis());
		long betweenTime=currentDate.getTime()-newsDate.getTime();
		// Whole minutes between creation and now. At most 1, including future times, gives "1分钟前".
		// Under 60 gives minutes, and under 1440 gives floored hours, e.g. 135 minutes gives
		// "2小时前". Anything older prints the full date.
		int time=(int) (betweenTime/1000/60); 
		String showStr="";
		if(time<=1)
		{
			showStr="1分钟前" ;
		}
		else if(time<60)
		{
			showStr=String.valueOf(time)+"分钟前" ;
		}
		else if(time<60*24)
		{	
			showStr=String.valueOf(time/60)+"小时前" ;
			
		}
		else
		{
			 SimpleDateFormat sf4 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			 showStr= sf4.format(strCreateTime);
		
		}
		return showStr;
    }

	
	/**
	 * 是否是同一天
	 * @param Date1
	 * @param Date2
	 * @return
	 */
	public static boolean inSameDay(long Date1,long Date2){
		Date data1=new Date(Date1);
		Date data2=new Date(Date2);
        // Compares year and day of year in the default time zone, so two instants match only on
        // the same local calendar day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(data1);
        int year1 = calendar.get(Calendar.YEAR);
        int day1 = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.setTime(data2);
        int year2 = calendar.get(Calendar.YEAR);
        int day2 = calendar.get(Calendar.DAY_OF_YEAR);
        if (year1 != year2) {
            return false;
        }
        if (day1 != day2) {
            return false;
        }
        return true;
    }
	
	/**
	 * YYYYMMDD转换成日期,得到的格式是yyyy-MM-dd
	 */
	public static String getDataTrans(String strDate)
	{
		if(checkNull(strDate))
		{
			return "";
		}
	       String mill="";
	       // Example: "20140613" gives "2014-06-13". The default lenient parsing rolls
	       // out-of-range parts over, and a parse failure sends "0" on, giving the 1970 epoch date
	       // in the local zone.
	       SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
	       Date date;
	       long millionSeconds = 0;
		try {
			date = sdf.parse(strDate);
			millionSeconds = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	       mill=StringUtil.getMillToDate(String.valueOf(millionSeconds));
	       return mill;
	}
	
	/**
	 * 评分小数部分向上取到0.5或1，如5.3转成5.5，5.6转成6
	 * @param strScore
	 * @return
	 */
	public static float getTransRating(String strScore)
	{
		float score=0.0f;
		// Parsing first makes non-numeric input throw before any rounding.
		score=Float.parseFloat(strScore);
		if(strScore.contains("."))
		{
			int idx=strScore.lastIndexOf('.');
			String strFirst=strScore.substring(0,idx);
			// Only the first digit after the last dot counts. 0 keeps the parsed value, so "5.05"
			// stays 5.05. 1 to 5 give the integer part plus 0.5, and 6 to 9 give the next integer.
			// Text ending in a dot, like "5.", throws StringIndexOutOfBoundsException here.
			String strAfter=strScore.substring(idx+1,idx+2);
			int dataFirst=Integer.parseInt(strFirst);
			int dataAfter=Integer.parseInt(strAfter);
			if(dataAfter==0)
			{
				score=Float.parseFloat(strScore);
			}
			else if(dataAfter>0&&dataAfter<=5)
			{
				score=dataFirst+0.5f;
			}
			else if(dataAfter>5)
			{
				score=dataFirst+1.0f;
			}
		}
		return score;
		
	}

}
