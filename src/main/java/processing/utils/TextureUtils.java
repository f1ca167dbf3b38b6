/*
 * Draws named sub-rectangles of one atlas image, with a tint, as flat rectangles, as arbitrary 2D
 * or 3D quads, or as three-piece stretched strips. The constructor parses a JSON array of named
 * pixel rectangles into a map. Every drawing method looks a name up there and returns silently if
 * it is absent. Otherwise it maps that rectangle's pixel coordinates onto screen vertices. Each
 * call sets tint on the PApplet and never resets it, so later drawing on the same applet keeps
 * that tint.
 */
package processing.utils;

import android.util.Log;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import processing.core.PApplet;
import processing.core.PConstants;
import processing.core.PImage;

public class TextureUtils{
    private static final String TAG = "TextureUtils";
    /**
     * Maps a region name to its pixel rectangle in the atlas. When a name appears twice in the
     * JSON, the later entry replaces the earlier one.
     */
    private HashMap<String,TextureInfo> mTextureInfos = new HashMap<>();

    /**
     * Expects an array of objects with integer x, y, width and height and a string name. On a
     * JSONException, such as a missing key, the error is logged and parsing stops, so the entries
     * read before the bad one stay usable. An element that is not an object throws
     * ClassCastException out of the constructor instead.
     */
    public TextureUtils(String json){
        try {
            JSONArray jsonArray = new JSONArray(json);
            int index = 0;
            while (index<jsonArray.length()){
                JSONObject object = (JSONObject) jsonArray.get(index);
                TextureInfo info = new TextureInfo();
                info.x = object.getInt("x");
                info.y = object.getInt("y");
                info.width = object.getInt("width");
                info.height = object.getInt("height");
                info.name = object.getString("name");
                mTextureInfos.put(info.name,info);
                index++;
            }
        } catch (JSONException e) {
            Log.e(TAG,e.toString());
        }
    }

    /**
     * Same as the overload below with fully opaque alpha 255.
     */
    public void image(PApplet pApplet,PImage srcImage, String imgName, float x,float y,float newWidth,float newHeight,float red,float gree,float blue){
        image(pApplet,srcImage,imgName,x,y,newWidth,newHeight,red,gree,blue,255f);
    }

    /**
     * Uses the PApplet.image overload that takes source coordinates, passing the region's two
     * opposite corners in pixels. For a region x=10, y=20, width=30, height=40, the pixels (10,20)
     * to (40,60) are scaled into newWidth by newHeight at (x,y).
     */
    public void image(PApplet pApplet,PImage srcImage, String imgName, float x, float y, float newWidth, float newHeight, float red, float gree, float blue, float alpha){
        if(!mTextureInfos.containsKey(imgName)){
            return;
        }
        TextureInfo info = mTextureInfos.get(imgName);
        if(info==null){
            return;
        }
        pApplet.tint(red,gree,blue,alpha);
        pApplet.image(srcImage,x,y,newWidth,newHeight,info.x,info.y,info.x+info.width,info.y+info.height);
    }

    /**
     * Maps the region onto any quadrilateral. Vertices 1 to 4 receive the region's top-left,
     * top-right, bottom-right and bottom-left texel corners in that order, so callers pass the
     * corners clockwise from top-left. Texture coordinates are in image pixels.
     */
    public void image(PApplet pApplet,PImage srcImage, String imgName, float x1,float y1,float x2,float y2,float x3,float y3,float x4,float y4,float red,float gree,float blue,float alpha){
        if(!mTextureInfos.containsKey(imgName)){
            return;
        }
        TextureInfo info = mTextureInfos.get(imgName);
        if(info==null){
            return;
        }

        pApplet.smooth();
        pApplet.noStroke();
        pApplet.beginShape(PConstants.QUADS);
        pApplet.texture(srcImage);
        pApplet.tint(red,gree,blue,alpha);
        pApplet.vertex(x1,y1,info.x,info.y);
        pApplet.vertex(x2,y2,info.x+info.width,info.y);
        pApplet.vertex(x3,y3,info.x+info.width,info.y+info.height);
        pApplet.vertex(x4,y4,info.x,info.y+info.height);
        pApplet.endShape();
    }

    /**
     * QUAD_STRIP joins vertices pairwise, so corner 4 is emitted before corner 3. This builds the
     * same single quad that QUADS would build from the order 1, 2, 3, 4, with the same
     * corner-to-texel mapping as the 2D overload.
     */
    public void imageP3D(PApplet pApplet,PImage srcImage, String imgName, float x1,float y1,float z1,float x2,float y2,float z2,float x3,float y3,float z3,float x4,float y4,float z4,float red,float gree,float blue,float alpha){
        if(!mTextureInfos.containsKey(imgName)){
            return;
        }
        TextureInfo info = mTextureInfos.get(imgName);
        if(info==null){
            return;
        }

        pApplet.smooth();
        pApplet.noStroke();
        pApplet.beginShape(PConstants.QUAD_STRIP);
        pApplet.texture(srcImage);
        pApplet.tint(red,gree,blue,alpha);
        pApplet.vertex(x1,y1,z1,info.x,info.y);
        pApplet.vertex(x2,y2,z2,info.x+info.width,info.y);
        pApplet.vertex(x4,y4,z4,info.x,info.y+info.height);
        pApplet.vertex(x3,y3,z3,info.x+info.width,info.y+info.height);
        pApplet.endShape();
    }

    public void imageStretchH(PApplet pApplet,PImage srcImage, String imgName,float x,float y,float newWidth,float newHeight,float red,float gree,float blue){
        imageStretchH(pApplet,srcImage,imgName,x,y,newWidth,newHeight,red,gree,blue,255);
    }

    /**
     * Draws a horizontal bar centred on (x,y) as three quads. Each end cap is newHeight/2 wide on
     * screen and shows the left or right half of the region. The middle quad stretches a one-pixel
     * column at the region's centre across the remaining width. Example: x=100, newWidth=200,
     * newHeight=40 and a region 40 wide give screen spans 0–19.5, 19.5–180.5 and 180.5–200,
     * sampling texels 0–19.5, 19.5–20.5 and 20.5–40. If newWidth is less than newHeight-1, the
     * middle quad's edges cross and the caps overlap.
     */
    private void imageStretchH(PApplet pApplet,PImage srcImage, String imgName,float x,float y,float newWidth,float newHeight,float red,float gree,float blue,float alpha) {
        TextureInfo info = mTextureInfos.get(imgName);
        if(info == null){
            return;
        }
        pApplet.noStroke();
        pApplet.beginShape(PConstants.QUADS);
        pApplet.texture(srcImage);
        pApplet.tint(red,gree,blue,alpha);
        pApplet.vertex(x-newWidth/2,y-newHeight/2,info.x,info.y);//左上
        pApplet.vertex(x-newWidth/2+newHeight/2-0.5f,y-newHeight/2,info.x+info.width/2f-0.5f,info.y);//左中上
        pApplet.vertex(x-newWidth/2+newHeight/2-0.5f,y+newHeight/2,info.x+info.width/2f-0.5f,info.y+info.height);//左中下
        pApplet.vertex(x-newWidth/2,y+newHeight/2,info.x,info.y+info.height);//左下
        pApplet.endShape();

        // The ±0.5 offsets overlap the middle quad with each cap by half a pixel, on screen and in
        // the texture.
        pApplet.beginShape(PConstants.QUADS);
        pApplet.texture(srcImage);
        pApplet.tint(red,gree,blue,alpha);
        pApplet.vertex(x-newWidth/2+newHeight/2-0.5f,y-newHeight/2,info.x+info.width/2f-0.5f,info.y);//左中上
        pApplet.vertex(x+newWidth/2-newHeight/2+0.5f,y-newHeight/2,info.x+info.width/2f+0.5f,info.y);//中右上
        pApplet.vertex(x+newWidth/2-newHeight/2+0.5f,y+newHeight/2,info.x+info.width/2f+0.5f,info.y+info.height);//中右下
        pApplet.vertex(x-newWidth/2+newHeight/2-0.5f,y+newHeight/2,info.x+info.width/2f-0.5f,info.y+info.height);//左中下
        pApplet.endShape();

        pApplet.beginShape(PConstants.QUADS);
        pApplet.texture(srcImage);
        pApplet.tint(red,gree,blue,alpha);
        pApplet.vertex(x+newWidth/2-newHeight/2+0.5f,y-newHeight/2,info.x+info.width/2f+0.5f,info.y);//中右上
        pApplet.vertex(x+newWidth/2,y-newHeight/2,info.x+info.width,info.y);//右上
        pApplet.vertex(x+newWidth/2,y+newHeight/2,info.x+info.width,info.y+info.height);//右下
        pApplet.vertex(x+newWidth/2-newHeight/2+0.5f,y+newHeight/2,info.x+info.width/2f+0.5f,info.y+info.height);//中右下
        pApplet.endShape();
    }

    public void imageStretchV(PApplet pApplet, PImage srcImage, String imgName,float x,float y,float newWidth,float newHeight,float red,float gree,float blue){
        imageStretchV(pApplet,srcImage,imgName,x,y,newWidth,newHeight,red,gree,blue,255);
    }

    /**
     * Vertical counterpart of imageStretchH. End caps are newWidth/2 tall and show the top and
     * bottom halves of the region. The middle quad stretches a one-pixel row at the region's
     * vertical centre over the rest of newHeight, with the same half-pixel overlaps.
     */
    private void imageStretchV(PApplet pApplet, PImage srcImage, String imgName,float x,float y,float newWidth,float newHeight,float red,float gree,float blue,float alpha) {
        TextureInfo info = mTextureInfos.get(imgName);
        if(info == null){
            return;
        }
        pApplet.noStroke();
        pApplet.beginShape(PConstants.QUADS);
        pApplet.texture(srcImage);
        pApplet.tint(red,gree,blue,alpha);
        pApplet.vertex(x-newWidth/2,y-newHeight/2,info.x,info.y);//左上
        pApplet.vertex(x+newWidth/2,y-newHeight/2,info.x+info.width,info.y);//右上
        pApplet.vertex(x+newWidth/2,y-newHeight/2+newWidth/2-0.5f,info.x+info.width,info.y+info.height/2f-0.5f);//右中上
        pApplet.vertex(x-newWidth/2,y-newHeight/2+newWidth/2-0.5f,info.x,info.y+info.height/2f-0.5f);//左中上

        pApplet.endShape();

        pApplet.beginShape(PConstants.QUADS);
        pApplet.texture(srcImage);
        pApplet.tint(red,gree,blue,alpha);
        pApplet.vertex(x-newWidth/2,y-newHeight/2+newWidth/2-0.5f,info.x,info.y+info.height/2f-0.5f);//左中上
        pApplet.vertex(x+newWidth/2,y-newHeight/2+newWidth/2-0.5f,info.x+info.width,info.y+info.height/2f-0.5f);//右中上
        pApplet.vertex(x+newWidth/2,y+newHeight/2-newWidth/2+0.5f,info.x+info.width,info.y+info.height/2f+0.5f);//右中下
        pApplet.vertex(x-newWidth/2,y+newHeight/2-newWidth/2+0.5f,info.x,info.y+info.height/2f+0.5f);//左中下
        pApplet.endShape();


        pApplet.beginShape(PConstants.QUADS);
        pApplet.texture(srcImage);
        pApplet.tint(red,gree,blue,alpha);
        pApplet.vertex(x-newWidth/2,y+newHeight/2-newWidth/2+0.5f,info.x,info.y+info.height/2f+0.5f);//左中下
        pApplet.vertex(x+newWidth/2,y+newHeight/2-newWidth/2+0.5f,info.x+info.width,info.y+info.height/2f+0.5f);//右中下
        pApplet.vertex(x+newWidth/2,y+newHeight/2,info.x+info.width,info.y+info.height);//右下
        pApplet.vertex(x-newWidth/2,y+newHeight/2,info.x,info.y+info.height);//左下
        pApplet.endShape();

    }

    /**
     * Generalises imageStretchV to any quad whose corners are given clockwise from top-left. Each
     * inner cap edge is its outer edge moved by the vector (offset1, offset2) times (fill-0.5),
     * inward from the top and back from the bottom. Example: with y1=y2=0, y3=y4=100, offset=(0,1)
     * and fill=20, the inner edges sit at y=19.5 and y=80.5. The texture is split at height/2±0.5
     * as in imageStretchV.
     */
    public void imageStretch(PApplet pApplet,PImage srcImage, String imgName, float x1,float y1,float x2,float y2,float x3,float y3,float x4,float y4,float fill,float offset1, float offset2,float red,float gree,float blue,float alpha){
        TextureInfo info = mTextureInfos.get(imgName);
        if(info == null){
            return;
        }
        pApplet.noStroke();
        pApplet.beginShape(PConstants.QUADS);
        pApplet.texture(srcImage);
        pApplet.tint(red,gree,blue,alpha);
        pApplet.vertex(x1,y1,info.x,info.y);//左上
        pApplet.vertex(x2,y2,info.x+info.width,info.y);//右上
        pApplet.vertex(x2+offset1*(fill-0.5f),y2+offset2*(fill-0.5f),info.x+info.width,info.y+info.height/2f-0.5f);//右中上
        pApplet.vertex(x1+offset1*(fill-0.5f),y1+offset2*(fill-0.5f),info.x,info.y+info.height/2f-0.5f);//左中上

        pApplet.endShape();

        pApplet.beginShape(PConstants.QUADS);
        pApplet.texture(srcImage);
        pApplet.tint(red,gree,blue,alpha);
        pApplet.vertex(x1+offset1*(fill-0.5f),y1+offset2*(fill-0.5f),info.x,info.y+info.height/2f-0.5f);//左中上
        pApplet.vertex(x2+offset1*(fill-0.5f),y2+offset2*(fill-0.5f),info.x+info.width,info.y+info.height/2f-0.5f);//右中上
        pApplet.vertex(x3-offset1*(fill-0.5f),y3-offset2*(fill-0.5f),info.x+info.width,info.y+info.height/2f+0.5f);//右中下
        pApplet.vertex(x4-offset1*(fill-0.5f),y4-offset2*(fill-0.5f),info.x,info.y+info.height/2f+0.5f);//左中下
        pApplet.endShape();

        pApplet.beginShape(PConstants.QUADS);
        pApplet.texture(srcImage);
        pApplet.tint(red,gree,blue,alpha);
        pApplet.vertex(x4-offset1*(fill-0.5f),y4-offset2*(fill-0.5f),info.x,info.y+info.height/2f+0.5f);//左中下
        pApplet.vertex(x3-offset1*(fill-0.5f),y3-offset2*(fill-0.5f),info.x+info.width,info.y+info.height/2f+0.5f);//右中下
        pApplet.vertex(x3,y3,info.x+info.width,info.y+info.height);//右下
        pApplet.vertex(x4,y4,info.x,info.y+info.height);//左下
        pApplet.endShape();
    }

    /**
     * A pixel rectangle inside the atlas image, keyed by its name.
     */
    class TextureInfo{
        int x;
        int y;
        int width;
        int height;
        String name;
    }
}
