/*
 * Static helpers for date and time text and differences, event list grouping, input checks, money
 * formatting, and a '#'-separated JSON text form for social accounts and check-in statuses.
 * secondsSince and daysUntil parse the output of currentChineseDateTime and currentDateTime, so
 * each pair's patterns must stay the same. toJsonString and toCheckinJsonString write the form
 * that parseThirdSocials and parseCheckinStatuses read back. Most parse failures are printed and
 * give 0, an empty string or a skipped entry; formatDateString is the exception.
 */
package com.zalralin.eventdove.util;

import com.google.gson.Gson;
import com.zalralin.eventdove.bean.CheckinStatus;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.bean.MiniEventComparator;
import com.zalralin.eventdove.bean.ThirdSocial;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtil {

    private static final String TAG = "EventDove:" + CommonUtil.class.getSimpleName();

    /**
     * 27 entries: '#' first, then the letters A to Z in order.
     */
    public static final String[] indexLetters = new String[]{ "#", "A", "B", "C", "D",
        "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
        "T", "U", "V", "W", "X", "Y", "Z" };

    private final static String HEX_CHARS = "0123456789abcdef".toUpperCase();

    /**
     * Minute-precision pattern used by formatDate; one instance is shared by all callers.
     */
    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private static DecimalFormat moneyFormat = new DecimalFormat("#.00");
	
    /**
     * Both arguments must match the year-month-day pattern with Chinese unit characters and a
     * seconds field. Example: 12:00:00 against 11:58:30 on the same day is 90000 ms, giving 90; a
     * later argument that is before the earlier one gives a negative result, and a parse failure
     * returns 0.
     */
    public static long secondsBetween(String later, String earlier) {
	    long seconds = 0L;
	    SimpleDateFormat form = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
	    try {
	        Date laterDate = form.parse(later);
	        Date earlierDate = form.parse(earlier);
	        seconds = laterDate.getTime() - earlierDate.getTime();
	        seconds /= 1000;
	    } catch (ParseException e) {
	        e.printStackTrace();
	    }
	    return seconds;
	}
    
    public static long secondsSince(String earlier) {
	    long seconds = 0L;
	    SimpleDateFormat form = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
	    try {
	        // The current time is formatted and reparsed in the same pattern, which drops
	        // milliseconds so both dates compare at whole seconds.
	        Date now = form.parse(CommonUtil.currentChineseDateTime());
	        Date earlierDate = form.parse(earlier);
	        seconds = now.getTime() - earlierDate.getTime();
	        seconds /= 1000;
	    } catch (ParseException e) {
	        e.printStackTrace();
	    }
	    return seconds;
	}
	
	public static String currentDateTime() {
	    SimpleDateFormat form = new SimpleDateFormat("yyyy/MM/dd HH:mm");
	    return form.format(new Date());
	}
	
	public static String currentChineseDateTime() {
	    SimpleDateFormat form = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
	    return form.format(new Date(System.currentTimeMillis()));
	}
	
	 public static String formatDateString(String dateString) {
        // Parsed by the Date(String) constructor, which throws IllegalArgumentException for text
        // it cannot read.
        Date date = new Date(dateString);
        SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return form.format(date);
    }
	
	/**
	 * Expects yyyy/MM/dd HH:mm text. The long division truncates toward zero: 36 hours ahead is
	 * 129600 s, then 2160 min, 36 h and 1 day; 23 hours ahead gives 0, and a past time gives a
	 * negative count.
	 */
	public static long daysUntil(String later) {
	    long days = 0L;
	    SimpleDateFormat form = new SimpleDateFormat("yyyy/MM/dd HH:mm");
	    try {
	        Date now = form.parse(currentDateTime());
	        Date laterDate = form.parse(later);
	        days = laterDate.getTime() - now.getTime();
	        days /= 1000;
	        days = days/60;
	        days = days/60;
	        days = days/24;
	    } catch (ParseException e) {
	        e.printStackTrace();
	    }
	    return days;
	}
	
	/**
	 * Builds three groups from the list names (on sale, check-in and finished), sorts each with
	 * MiniEventComparator and concatenates them in that order.
	 */
	public static List<MiniEvent> sortEvents(List<MiniEvent> inputEvents) {
	    List<MiniEvent> result = new ArrayList<MiniEvent>();
        List<MiniEvent> checkinEvents = new ArrayList<MiniEvent>();
        List<MiniEvent> saleEvents = new ArrayList<MiniEvent>();
        List<MiniEvent> finishedEvents = new ArrayList<MiniEvent>();
		int size = inputEvents.size();
		for (int i = 0; i < size; i++ ) {
		    // Role 2 is dropped first. pubStatus 1 or 2 sends role 0 to the sale group and role 1
		    // to the check-in group, and other roles are dropped; pubStatus 3 goes to the finished
		    // group; any other status is dropped. Example: role 1 with status 2 lands in check-in,
		    // and role 0 with status 0 is left out.
		    if (inputEvents.get(i).getRole() == 2) {
		        // events with role 2 are left out
		    } else if (inputEvents.get(i).getPubStatus()>0
                    && inputEvents.get(i).getPubStatus()<=2) {
    			if (inputEvents.get(i).getRole()==0) {
    				saleEvents.add(inputEvents.get(i));
    			} else if (inputEvents.get(i).getRole()==1) {
    				checkinEvents.add(inputEvents.get(i));
    			}
    		} else if (inputEvents.get(i).getPubStatus()==3) {
    		    finishedEvents.add(inputEvents.get(i));
    		}
		}
		Collections.sort(saleEvents, new MiniEventComparator());
		Collections.sort(checkinEvents, new MiniEventComparator());
		Collections.sort(finishedEvents, new MiniEventComparator());
		result.addAll(saleEvents);
        result.addAll(checkinEvents);
		result.addAll(finishedEvents);
		
		return result;
	}
	
	 /**
     * Checks if the String is null, empty ("") or only whitespace.
     * 
     * @param str  the String to check, may be null
     * @return <code>true</code> if the String is null, empty or only whitespace
     */
    public static boolean isBlank(String str) {
        return str == null || str.length() == 0 || str.trim().length() == 0;
    }
	
	public static boolean isEmail(String email) {
	    String str="\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
	    Pattern p = Pattern.compile(str);
	    Matcher m = p.matcher(email);
	    return m.find();
	}
	
	/**
	 * Each non-null entry becomes Gson JSON followed by '#', so two entries give "{...}#{...}#"; a
	 * null or empty list gives an empty string.
	 */
	public static String toJsonString(List<ThirdSocial> socials) {
	    StringBuffer sb = new StringBuffer();
	    if (socials!=null && socials.size()>0) {
	        for (int i = 0; i<socials.size(); i++) {
	            if (socials.get(i)!=null) {
	                if (socials.get(i) instanceof List<?>) {
	                    sb.append(toJsonString((List<ThirdSocial>)socials.get(i)));
	                    sb.append("#");
	                } else {
	                    sb.append(new Gson().toJson(socials.get(i)));
	                    sb.append("#");
	                }
	            }
	        }
	    }
	    
	    return sb.toString();
	}
	//星期 月份 日期 小时:分钟:秒 时区 年份
	public static String parseUtcDate(String utcDate) {
	    // Weekday and month names are read in English; the Chinese zone words and +0800 are
	    // matched as literal text, not as a zone, so parsing and output both use the device's
	    // default zone.
	    SimpleDateFormat inputFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss 格林尼治标准时间+0800 yyyy", Locale.ENGLISH);
	    String result = "";
	    try {
            Date date = inputFormat.parse(utcDate);
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            result = outputFormat.format(date);
        } catch (ParseException e) {
            // unparseable input yields an empty string
        }
	    
	    return result;
	}
	
	public static String toCheckinJsonString(List<CheckinStatus> statuses) {
	    StringBuffer sb = new StringBuffer();
        if (statuses!=null && statuses.size()>0) {
            for (int i = 0; i<statuses.size(); i++) {
                if (statuses.get(i)!=null) {
                    if (statuses.get(i) instanceof List<?>) {
                        sb.append(toCheckinJsonString((List<CheckinStatus>)statuses.get(i)));
                        sb.append("#");
                    } else {
                        sb.append(new Gson().toJson(statuses.get(i)));
                        sb.append("#");
                    }
                }
            }
        }
        return sb.toString();
	}
	
	/**
	 * Zero short-circuits to 0.00. Otherwise the value is rounded half-up to two places through
	 * BigDecimal and printed with "#.00", which forces no integer digit: 1234.5 gives 1234.50, and
	 * 0.5 gives .50.
	 */
	public static String formatMoney(double money) {
        String result = "";
        if (money==0) {
            result = "0.00";
        } else {
            BigDecimal bigmoney = new BigDecimal(money);
            money = bigmoney.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            result = moneyFormat.format(money);
        }
        return result;
    }
	
	public static List<ThirdSocial> parseThirdSocials(String inputSocialAccounts) {
        // Null or empty input returns null rather than an empty list.
        List<ThirdSocial> result = null;
        if (inputSocialAccounts!=null && !inputSocialAccounts.equals("")) {
            result = new ArrayList<ThirdSocial>();
            // String.split drops trailing empty pieces, so the '#' after the last entry adds no
            // extra entry. A piece that is not valid JSON or lacks any of the seven keys throws
            // JSONException and is skipped, and the remaining pieces are still parsed.
            String[] accounts = inputSocialAccounts.split("#");
            for (String s : accounts) {
                try {
                    // the entry holds tokens, so only a marker is logged
                    LogFileWriter.getInstance(TAG).writeRecord("parsing third social account");
                    JSONObject jsonObj = new JSONObject(s);
                    ThirdSocial ts = new ThirdSocial();
                    ts.setAvatar(jsonObj.getString("avatar"));
                    ts.setName(jsonObj.getString("name"));
                    ts.setNick(jsonObj.getString("nick"));
                    ts.setToken(jsonObj.getString("token"));
                    ts.setTokenSecret(jsonObj.getString("tokenSecret"));
                    ts.setUid(jsonObj.getString("uid"));
                    ts.setWeiboType(jsonObj.getString("weiboType"));
                    
                    result.add(ts);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        
        return result;
    }
    
    /**
     * Same as parseThirdSocials: null or empty text gives null, each '#' piece needs an int
     * checkinStatus and a long ticketId, and a bad piece is skipped.
     */
    public static List<CheckinStatus> parseCheckinStatuses(String cs) {
        List<CheckinStatus> result = null;
        if (cs!=null && !cs.equals("")) {
            result = new ArrayList<CheckinStatus>();
            String[] csa = cs.split("#");
            for (String s : csa) {
                try {
                    JSONObject jsonObj = new JSONObject(s);
                    CheckinStatus status = new CheckinStatus();
                    status.setCheckinStatus(jsonObj.getInt("checkinStatus"));
                    status.setTicketId(jsonObj.getLong("ticketId"));
                    
                    result.add(status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        
        return result;
    }
	
	public static String formatTimestamp(long timestamp) {
	    // Milliseconds since the epoch, shown in the device's default time zone.
	    return (new SimpleDateFormat("yyyy-MM-dd HH:mm")).format(new Date(timestamp));
	}
	
	public static String formatDate(Date inputDate) {
	    return dateFormat.format(inputDate);
	}
    
}
