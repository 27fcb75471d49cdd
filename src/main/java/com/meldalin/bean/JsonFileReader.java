/*
 * Reads a whole file from the app's assets into a String by copying it through a 1024-byte buffer
 * into an in-memory stream, then decodes it with the platform default charset.
 */
package com.meldalin.bean;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * json文件读取
 */

public class JsonFileReader {
    public static String getJson(Context context,String fileName) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        InputStream inputStream=null;
        try {
            inputStream=context.getAssets().open(fileName);
            BufferedInputStream bis=new BufferedInputStream(inputStream);
            int length=0;
            byte[] bytes=new byte[1024];
            while ((length=bis.read(bytes))!=-1){
                bos.write(bytes,0,length);
            }
        }catch (IOException e){
            e.printStackTrace();
        }finally {
            try {
                if (inputStream!=null) inputStream.close();
                bos.close();
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        return bos.toString();
    }
}
