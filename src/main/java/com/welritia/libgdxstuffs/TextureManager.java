/*
 * Builds every game sprite from texture sheets under data/ and sizes each one against the screen
 * size given to the constructor. The constructor sets w and h and derives the margins and cell and
 * block sizes from them. create_sprite must run after it, because every position and size it sets
 * reads those static fields. getWidth and getHeight scale lengths from a 1196x720 layout onto the
 * real screen. All results live in public static fields, and texture and region are reused as
 * scratch while each sheet is cut into regions.
 */
package com.welritia.libgdxstuffs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureManager {

    public static Sprite[] icecream_sprite=new Sprite[6];
    public static Sprite[] box_sprite=new Sprite[6];
    public static Sprite[] icecream_animation_sprite=new Sprite[5];
    public static Sprite blast9_sprite;
    public static Sprite[] blast9_animation_sprite=new Sprite[11];
    public static Sprite bomb_sprite;
    public static Sprite[] color_bomb_sprite=new Sprite[5];
    public static Sprite[] bomb_animation_sprite=new Sprite[20];
    public static Sprite VConnector_sprite;
    public static Sprite HConnector_sprite;
    public static Sprite[] coin_sprite=new Sprite[6];
    public static Sprite[] HThunder_animation_sprite=new Sprite[12];
    public static Sprite[] VThunder_animation_sprite=new Sprite[12];
    public static Sprite Thunder;
    public static Sprite sprite;
    public static Sprite temp;
    public static Sprite bar;
    public static Sprite play_bg;
    public static int left;
    public static int top;
    public static Sprite icecream_bg;
    public static Sprite coin_bg;
    public static Sprite target_bg;
    public static Sprite danger_sprite;
    public static Sprite less5_sprite;
    public static Sprite plus5_sprite;
    public static Sprite progress;
    public static Sprite progress_bg;
    public static Sprite[] TimePlus_sprite=new Sprite[26];
    public static Sprite[] TimeMinus_sprite=new Sprite[26];

    public static float h,w;
    public static Texture texture,texture2;

    public static TextureRegion region;



    public static  int bottomMargin, leftMargin, rightMargin;
    public static int texHeight, texWidth;
    public static int topMargin;
    public static int blockWidth, blockHeight;

    public static int temp1=0;


    /**
     * Must run before create_sprite, since it sets w and h, which getWidth, getHeight and every
     * sprite size depend on. Margins are percentages of the screen: with w=1196, leftMargin =
     * (int)(6*1196/100) = (int)71.76 = 71.
     */
    public TextureManager(float width, float height) {
        w = width;
        h = height;
        topMargin = (int) (C.top*h/100);
        bottomMargin=(int) (C.bottom*h/100);
        leftMargin=(int) (6*w/100);
        rightMargin=(int) (4*w/100);

        texHeight=getHeight(70);
        texWidth=getWidth(70);
        // A block is 90% of a cell, truncated. With texWidth 70 (a 1196-wide screen), blockWidth =
        // (int)(70-7.0) = 63, smaller than the texWidth cell that icecream_bg fills.
        blockWidth=(int) (texWidth-texWidth*0.1);
        blockHeight=(int) (texHeight-texHeight*0.1);
    }

    public static void create_sprite()
    {
        // texture and region are reassigned for each sheet, and every sprite keeps its own region.
        // After this method, the texture field holds only the last sheet loaded.
        texture=new Texture(Gdx.files.internal("data/bg1.png"));
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        region=new TextureRegion (texture,0,0,texture.getWidth(),texture.getHeight());
        play_bg=new Sprite(region);
        play_bg.setSize(w, h);
        play_bg.setOrigin(play_bg.getWidth()/2, play_bg.getHeight()/2);
        play_bg.setPosition(getWidth(15),0);

        texture=new Texture(Gdx.files.internal("data/bar.png"));
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        region=new TextureRegion (texture,0,0,texture.getWidth(),texture.getHeight());
        bar=new Sprite(region);
        bar.setSize(w, getHeight(130));
        // Set at the top of the screen: y = h minus the bar height, since libGDX's y axis grows
        // upward.
        bar.setPosition(0,h-getHeight(130));

        texture=new Texture(Gdx.files.internal("data/bg.png"));
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        region=new TextureRegion (texture,0,0,texture.getWidth(),texture.getHeight());
        sprite=new Sprite(region);
        sprite.setSize(w, h);
        sprite.setOrigin(sprite.getWidth()/2, sprite.getHeight()/2);
        sprite.setPosition(0,0);

        texture=new Texture(Gdx.files.internal("data/coin_texture.png"));
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        // Coin frames sit side by side 70 px apart, so frame i starts at x = i*70; frame 3, for
        // example, starts at 210.
        for(int i=0;i<5;i++)
        {
            region=new TextureRegion (texture,i*70,0,70,70);
            coin_sprite[i]=new Sprite(region);
            coin_sprite[i].setSize(blockWidth, blockHeight);
        }
        // The slot of a coin in the bar, read just past the five coins (5*70 = 350).
        region=new TextureRegion (texture,350,0,70,70);
        coin_bg=new Sprite(region);
        coin_bg.setSize(blockWidth, blockHeight);

        texture=new Texture(Gdx.files.internal("data/icecream_texture.png"));
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        for(int i=0;i<5;i++)
        {
            region=new TextureRegion (texture,i*70,0,70,70);
            icecream_sprite[i]=new Sprite(region);
            icecream_sprite[i].setSize(blockWidth, blockHeight);
        }

        texture=new Texture(Gdx.files.internal("data/icecream_animation_texture.png"));
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        for(int i=0;i<5;i++)
        {
            // Only the top 44 px of each 70 px wide frame is read, yet each frame is stretched to
            // a full block, so it is scaled more vertically than horizontally.
            region=new TextureRegion (texture,i*70,0,70,44);
            icecream_animation_sprite[i]=new Sprite(region);
            icecream_animation_sprite[i].setSize(blockWidth, blockHeight);
        }

        texture=new Texture(Gdx.files.internal("data/power_texture.png"));
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        // power_texture stacks its tiles vertically, and each sprite below reads the next 70 px
        // row: y = 0, 70, 140, 210, 280.
        region=new TextureRegion (texture,0,0,70,70);
        VConnector_sprite=new Sprite(region);
        VConnector_sprite.setSize(blockWidth, blockHeight);

        region=new TextureRegion (texture,0,70,70,70);
        HConnector_sprite=new Sprite(region);
        HConnector_sprite.setSize(blockWidth, blockHeight);

        region=new TextureRegion (texture,0,140,70,70);
        icecream_bg=new Sprite(region);
        // Sized to the whole cell rather than a block, so it also covers the 10% margin that block
        // sprites leave.
        icecream_bg.setSize(texWidth, texHeight);

        region=new TextureRegion (texture,0,210,70,70);
        blast9_sprite=new Sprite(region);
        blast9_sprite.setSize(blockWidth, blockHeight);

        region=new TextureRegion (texture,0,280,70,70);
        Thunder=new Sprite(region);
        Thunder.setSize(blockWidth, blockHeight);

        texture=new Texture(Gdx.files.internal("data/bomb_animation_texture1.png"));
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        // Frames 0-9 come from the first sheet and 10-19 from the second, both stacked downward in
        // 102 px steps. Each frame is drawn three cells wide and three cells tall.
        for(int i=0;i<10;i++)
        {
            region=new TextureRegion (texture,0,i*102,102,102);
            bomb_animation_sprite[i]=new Sprite(region);
            bomb_animation_sprite[i].setSize(texWidth*3, texHeight*3);
        }

        texture=new Texture(Gdx.files.internal("data/bomb_animation_texture2.png"));
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        for(int i=0;i<10;i++)
        {
            region=new TextureRegion (texture,0,i*102,102,102);
            // Offset by 10, so the second sheet continues the sequence in the shared 20-slot
            // array.
            bomb_animation_sprite[i+10]=new Sprite(region);
            bomb_animation_sprite[i+10].setSize(texWidth*3, texHeight*3);
        }

        texture=new Texture(Gdx.files.internal("data/HThunder_animation.png"));
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);


        texture2=new Texture(Gdx.files.internal("data/VThunder_animation.png"));
        texture2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        // Loads both thunder animations in one loop. Horizontal frames are 1024x82 strips stacked
        // downward and stretched to the screen width. Vertical frames are 62x659 columns laid side
        // by side and stretched over C.RAWS cells of height.
        for(int i=0;i<12;i++)
        {
            region=new TextureRegion (texture,0,i*82,1024,82);
            HThunder_animation_sprite[i]=new Sprite(region);
            HThunder_animation_sprite[i].setSize(w, texHeight);

            region=new TextureRegion (texture2,i*62,0,62,659);
            VThunder_animation_sprite[i]=new Sprite(region);
            VThunder_animation_sprite[i].setSize(texWidth, texHeight*C.RAWS);
        }

        texture=new Texture(Gdx.files.internal("data/color_bomb_texture.png"));
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        for(int i=0;i<5;i++)
        {
            region=new TextureRegion (texture,i*70,0,70,70);
            color_bomb_sprite[i]=new Sprite(region);
            color_bomb_sprite[i].setSize(blockWidth, blockHeight);
        }

        // Read from the color bomb sheet just past its five 70 px frames, at x = 350.
        region=new TextureRegion (texture,350,0,30,30);
        target_bg=new Sprite(region);
        target_bg.setSize(getWidth(30), getHeight(30));

        texture=new Texture(Gdx.files.internal("data/newpower.png"));
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        // The three newpower tiles sit side by side at x = 0, 70 and 140.
        region=new TextureRegion (texture,0,0,70,70);
        danger_sprite=new Sprite(region);
        danger_sprite.setSize(blockWidth, blockHeight);

        region=new TextureRegion (texture,70,0,70,70);
        less5_sprite=new Sprite(region);
        less5_sprite.setSize(blockWidth, blockHeight);

        region=new TextureRegion (texture,140,0,70,70);
        plus5_sprite=new Sprite(region);
        plus5_sprite.setSize(blockWidth, blockHeight);

        texture=new Texture(Gdx.files.internal("data/timeplus.png"));
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        texture2=new Texture(Gdx.files.internal("data/timeminus.png"));
        texture2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        // 26 frames: three rows of 7 followed by one row of 5
        for(int j=0;j<4;j++){
            // temp1 is a static running index shared by both inner loops. Passes j=0..2 fill
            // frames 0-20 and pass j=3 fills 21-25. Each frame is read at y = temp1*130, so frame
            // 21 starts at y = 2730.
            if(j<3){
                for(int i=0;i<7;i++,temp1++)
                {
                    region=new TextureRegion (texture,0,temp1*130,130,130);
                    TimePlus_sprite[temp1]=new Sprite(region);
                    TimePlus_sprite[temp1].setSize(getWidth(130), getHeight(130));

                    region=new TextureRegion (texture2,0,temp1*130,130,130);
                    TimeMinus_sprite[temp1]=new Sprite(region);
                    TimeMinus_sprite[temp1].setSize(getWidth(130), getHeight(130));
                }
            }else{
                for(int i=0;i<5;i++,temp1++)
                {
                    region=new TextureRegion (texture,0,temp1*130,130,130);
                    TimePlus_sprite[temp1]=new Sprite(region);
                    TimePlus_sprite[temp1].setSize(getWidth(130), getHeight(130));

                    region=new TextureRegion (texture2,0,temp1*130,130,130);
                    TimeMinus_sprite[temp1]=new Sprite(region);
                    TimeMinus_sprite[temp1].setSize(getWidth(130), getHeight(130));
                }
            }
            // After the last pass temp1 is 26 and drops back to 0, so a later call to
            // create_sprite fills from frame 0 again. On earlier passes it is below 26 and is
            // kept.
            if(temp1>=26)
                temp1=0;
        }





    }

    /**
     * Scales a length from a 720-high layout to the screen: with h=1080, getHeight(70) =
     * (int)(70*1080/720) = 105.
     */
    public static int getHeight(float temp_height){

        return (int) ((temp_height*h)/720);
    }

    /**
     * Scales a width against 1196: with w=1920, getWidth(70) = (int)(134400/1196) = (int)112.37 =
     * 112.
     */
    public static int getWidth(float temp_width){
        return (int) ((temp_width*w)/1196);
    }
}
