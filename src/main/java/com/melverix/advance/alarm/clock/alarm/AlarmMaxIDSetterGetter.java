/*
 * Holds one row of the max-id table as two strings, filled by AlarmDatabaseHelper.getMaxId and
 * left null when that table is empty.
 */
package com.melverix.advance.alarm.clock.alarm;

public class AlarmMaxIDSetterGetter 
{
	private String index;
	private String maxID;
	
	public AlarmMaxIDSetterGetter()
	{
		super();
	}

	public String getIndex() 
	{
		return index;
	}

	public void setIndex(String index)
	{
		this.index = index;
	}

	public String getMaxID() 
	{
		return maxID;
	}

	public void setMaxID(String maxID) 
	{
		this.maxID = maxID;
	}
}
