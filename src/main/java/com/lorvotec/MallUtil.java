/*
 * Static helpers for splitting and joining delimited strings, padding, and timestamps. getXid
 * chains them: the millisecond timestamp, the caller's number and a random number are joined and
 * right-padded with '9' to 40 characters.
 */
package com.lorvotec;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

public class MallUtil {
    /**
     * SimpleDateFormat keeps mutable state, so these shared instances are used only inside
     * synchronized methods.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HHmmss"); 
    private static final SimpleDateFormat DATETIME_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss"); 
    private static final SimpleDateFormat DATETIME_SSS_FORMAT = new SimpleDateFormat("yyyyMMddHHmmssSSS");

	public static boolean checkCardName(String[] cardNameList, String cardName){
		// The match is exact and case-sensitive; an empty list gives false.
		for (int i = 0; i < cardNameList.length; i++){
			if(cardNameList[i].equals(cardName)){
				return true;
			}
		}
		return false;
	}
	
	
	public static String[] parsingByDelimiter(String cardNameListStr, String delimiter){
		// The delimiter is a set of characters and empty tokens are dropped, so "A,,B" with ","
		// gives {"A","B"}; countTokens sizes the array before the loop fills it.
		StringTokenizer token   = new StringTokenizer(cardNameListStr, delimiter);
	    String[] cardList = new String[token.countTokens()];
	    
	    int i =0 ;
		while(token.hasMoreElements()) {
			cardList[i] = token.nextToken(); 
			i++;
		}
		
		return cardList;
	}
	
	/**
	 * sType 으로 구분된 KEY=VALUE 목록을 HashMap 으로 바꾸어 리턴
	 * args : ("CILCLC_NO||TSTR_NO||LTOT_POINT","||");
	 * @param sText
	 * @param sType
	 * @return
	 * @throws Exception
	 */
	public static HashMap getTokenValue(String sText, String sType) throws Exception{
		HashMap retHm = new HashMap();
		String sArg1 = null;
		String sArg2 = null;
	     
	     StringTokenizer fstTk = new StringTokenizer(sText, sType);
	     while( fstTk!=null && fstTk.hasMoreTokens()) {
	         String tmpTk = fstTk.nextToken();
	         // sType is a set of characters, so "||" splits like "|". Only the first two '='
	         // pieces count: "A=1" maps A to "1", "B" maps B to "", "C=2=3" maps C to "2"; a
	         // repeated key keeps its last value.
	         StringTokenizer secTk = new StringTokenizer(tmpTk, "=");
	         for( int i=0 ; i<2 ; i++ ) {
	         	
	             if( i==0 ) {
	             	if(secTk.hasMoreTokens()) {
	             		sArg1 = secTk.nextToken().trim();
		     		}else{
		     			sArg1 = "";
		     		}
	             }else{
	             	if(secTk.hasMoreTokens()) {
	             		sArg2 = secTk.nextToken().trim();
		     		}else{
		     			sArg2 = "";
		     		}
	             }
	         }
	         retHm.put(sArg1, sArg2);
	     }
	     
	     return retHm;
	}
	
	
	/**
     * 현재일자를 조회한다.
     * @return 현재일자(YYYYMMDD)
     */
    public static synchronized String getCurrentDate() {
        return DATE_FORMAT.format(new Date());
    }

    /**
     * 현재시간을 조회한다.
     * @return 현재시간(HHmmss)
     */    
    public static synchronized String getCurrentTime() {
    	return TIME_FORMAT.format(new Date());
    }
    
    /**
     * 현재일시를 조회한다.
     * @return 현재일시(YYYYMMDDHHmmss)
     */
    public static synchronized String getCurrentDateTime() {
    	return DATETIME_FORMAT.format(new Date());
    }
    
    /**
     * 현재일시+밀리세컨드를 조회한다.
     * @return 현재일시+밀리세컨드(YYYYMMDDHHmmssSSS)
     */
    public static synchronized String getCurrentDateTimeSSS() {
    	return DATETIME_SSS_FORMAT.format(new Date());
    }
    
    /**
	 * String을 지정된 길이로 채우고 앞에 삽입할 문자나 문자열을
	 * 지정된 횟수만큼 반복해서 삽입한다. 
	 * @param p_sSrc     원래 String
	 * @param p_sPad     삽입할 문자열
	 * @param p_iSize    채우고자 하는 길이
	 * @return String    결과값
	 */
    public static String padLeftCharStr(String p_sSrc, String p_sPad, int p_iSize) {


		// Length is counted in default-charset bytes, and the pad is added once per missing byte
		// whatever its own length: ("12","0",5) gives "00012", and a source already at or past the
		// size comes back unchanged.
		byte[] bt1 = p_sSrc.getBytes();

   		int iRemain = p_iSize - bt1.length;
		StringBuffer sBuf = new StringBuffer();

		for (int i = 0; i < iRemain; i++){
 			sBuf.append(p_sPad);
 		}
		sBuf.append(p_sSrc);
        return sBuf.toString();
 	}
    
    
    /**
     * 문자열에 대해 지정한 길이만큼 오른쪽에 동일한 문자를 채운다.
     * '0',' ' 등등
     *
     * @param inputString String 입력 문자열
     * @param length int 출력 길이
     * @param format char 채울 패턴문자
     * @return 오른쪽에 지정한 길이만큼의 동일한 문자열로 채워진 문자열을 리턴.
     */
	public static String rpad(String inputString, int length, char format){
		// length must be at least the input length, because a negative difference makes the array
		// allocation throw; ("7", 3, '0') gives "700".
		int padding_length = length - inputString.length();
		char[] padding_Arr = new char[padding_length];
		for (int i =0; i < padding_length; i++) {
			padding_Arr[i] = format;
		}
		String returnString = new String(padding_Arr);
		returnString = inputString + returnString;
		return returnString;
	}
	
	
	/**
	 * 트랜잭션 고유번호를 생성하는 함수
	 * 현재일시(밀리세컨드까지) + bizNo + 난수를 이어붙이고 40자리까지 '9'로 채운다.
	 * @param bizNo
	 * @return xid
	 */
	public static String getXid(String bizNo){
		// The random part runs from 0 to 999999 with no leading zeros, so it is one to six digits
		// wide; the 17-digit timestamp, bizNo and this must fit in 40 characters for rpad.
		String rand = String.valueOf((int)(Math.random() * 1000000));

		return rpad(getCurrentDateTimeSSS()+bizNo+rand,40,'9');
	}
	
	
	
	/**
	 * 파라메터 HashMap 객체를 KEY=VALUE|KEY2=VALUE2|... 형식으로 바꾸어 리턴
	 * @param map
	 * @return
	 */
	public static String makePareqData(HashMap map) {
		final char SP = '|';
		String key = "";
		String value = "";

		StringBuffer sb = new StringBuffer(50);

		// Pairs follow HashMap order, a String[] value writes one pair per element, and every pair
		// ends in '|': {A="1", B={"x","y"}} can give "A=1|B=x|B=y|".
		Iterator iterator = map.keySet().iterator();
		while(iterator.hasNext()) {
			key = (String)iterator.next();

			Object obj = map.get(key);

			if (obj instanceof String) {
				value = (String)obj;
				if(value == null) value = "";
				sb.append(key).append('=').append(value).append(SP);
			} else {
				// A value that is neither a String nor a String[] fails this cast.
				String values[] = (String[])obj;
				if(values==null) continue;
				for(int i=0; i<values.length; i++) {
					value = values[i];
					if(value == null) value = "";
					sb.append(key).append('=').append(value).append(SP);
				}
			}
		}
		return sb.toString();
	}
	
}
