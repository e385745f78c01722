/*
 * Counts down from total seconds by wall-clock time and exposes the remaining time as minute and
 * second digits. pause and resume shift start_time so that paused time is not counted.
 */
package com.welritia.libgdxstuffs;

public class TimeManager {
	public double timegone=0; // time gone after game starts
	public double start_time;  // game start time, shifted forward by paused durations
	public double current_time; //current timegone  = (current_time - start_time)
	public double pauseTime=0;
	public int seconds=0;
	public int mins=0;
	
	public short m1 = 0;  //10 MINUTES
	public short m2 = 0; // 1 MINUTE
	public short s1 = 0; //10 SECONDS
	public short s2 = 0; // 1 SECOND
	/**
	 * Countdown length in seconds; addTime and LessTime change it while the game runs.
	 */
	int total=30;
	int rem=0;
	public boolean over=false;


	TimeManager()
	{
		start_time=System.currentTimeMillis();
		
	}
	public void calculate()
	{
		current_time = System.currentTimeMillis();
		timegone=(current_time-start_time);
		if(!over){
		// The cast truncates toward zero, so the countdown ends once less than a second remains:
		// at timegone 29500 ms, rem = (int)0.5 = 0. With 17 s left, the digits are m1=0, m2=0,
		// s1=1 and s2=7.
		rem= (int) (total-(timegone/1000));
		m1 = (short) ((rem/60)/10);
		m2 = (short) ((rem/60)%10);
		s1 = (short) ((rem%60)/10);
		s2 = (short) ((rem%60)%10);
		mins=(int) (timegone/1000/60);
		seconds=(int) ((timegone/1000)%60);		
		}
		if(rem<=0)
		{
			// Nothing in this class clears over, so once it is set the digits stop updating, even
			// if addTime later raises total.
			over=true;
		}
	}
	
	public void pause(){
		calculate();
		pauseTime=current_time;
	}
	
	public void addTime(int sec){
		System.out.println("Time Pause Called");
		total += sec;
	}
        
        public void LessTime(int sec){
		System.out.println("Time Pause Called");
		total -= sec;
		}
	
	public void resume(){
		current_time = System.currentTimeMillis();
		if(pauseTime!=0){
		// Adds the paused span to start_time so that timegone leaves it out. A pauseTime of 0
		// means no pause is pending.
		start_time += current_time-pauseTime;
		
		System.out.println(pauseTime+" pt"+" st"+start_time);
		}
		pauseTime=0;
		calculate();
	}
}
