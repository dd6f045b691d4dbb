/*
 * Mutable holder for a score range (beginScore to endScore), an alias and a user rank, with plain
 * getters and setters; because setAlis ignores its argument and nothing else in the class writes
 * alis, getAlis and toString always report it as null.
 */
package com.obtatec.account.sdk.itf.vo;

public class UrConfig	
{
	private int  beginScore;
    private int  endScore;
    private String alis;
    private int userrank;
	 public int getBeginScore()
	 {
		return beginScore;
	    }
	 public void setBeginScore(int beginScore)
	 {
		this.beginScore = beginScore;
	 }
	 public int getEndScore()
	 {
		return endScore;
	 }
	 public void setEndScore(int endScore)
	 {
		this.endScore = endScore;
	 }
	 public String getAlis()
	 {
		return alis;
	 }
	 public void setAlis(String alis)
	 {
		// The alias is not stored.
	 }
	 public int getUserrank() 
	 {
		return userrank;
      }
	 public void setUserrank(int userrank)
	 {
		this.userrank = userrank;
	 }
	 @Override
	 public String toString()
	 {
		// The alias is labelled "Alis" with a capital A here, unlike the field name.
		return "UrConfig [beginScore=" + beginScore + ", endScore=" + endScore
				+ ", Alis=" + alis + ", userrank=" + userrank + "]";
	 }    
      
}
