/*
 * Measures how long after the screen opens the test button is pressed, and logs the gap in
 * milliseconds. Both timestamps pass through fromDateStringToLong, which parses a formatted date
 * string back into epoch milliseconds.
 */
package com.meldalin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.meldalin.R;
import com.meldalin.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TestDemo extends Activity{

    private Button button;
    private long startTime;
    private long stopTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_demoall);
        button = (Button) findViewById(R.id.btn_test);
        // Formatting and then parsing with the same pattern, including SSS, keeps millisecond
        // precision. For example, opening at 10:00:00:000 and clicking at 10:00:01:250 logs 1250.
        startTime = fromDateStringToLong(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(new Date()));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startTime is set only in onCreate, so each click logs the gap from creation, not
                // from the previous click.
                stopTime = fromDateStringToLong(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(new Date()));
                LogUtils.e("-------间隔毫秒",(stopTime-startTime)+"");

            }
        });
    }

    /**
     * Parses text in the yyyy-MM-dd HH:mm:ss:SSS pattern using the default time zone; a parse
     * exception is only printed.
     */
    public static long fromDateStringToLong(String inVal) { //  此方法计算时间毫秒
        Date date = null;   //定义时间类型
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        try {
            date = inputFormat.parse(inVal); //将字符型转换成日期型
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date.getTime();    //返回毫秒数
    }

}
