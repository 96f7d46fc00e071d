/*
 * Draws text and numbers on a cocos2d layer by cutting glyph rectangles out of two sprite sheets
 * and adding one sprite per glyph as a child of the layer. The constructor picks glyph cell tables
 * for either the 800 asset set or the smaller one, loads both sheets from the asset folder named
 * by Global.portNumber, and fills the static strings table from a .dat file of glyph codes. Each
 * draw method walks one stored string, looks each code up in the x, y and width tables, and hands
 * the rectangle to drawRegion, advancing x by the width plus one pixel. The story variants also
 * wrap at words through isFitinrow and treat codes 4, 300 and 301 as control codes. Sprites
 * accumulate across draw calls until nullObjects removes them.
 */
package velsaLia.TheDarkManFree;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Random;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

public class ImageFont extends CCLayer {

	/**
	 * Gives, for each glyph code, the top-left corner of its cell in the text sheet. In the 800
	 * layout cells are 50 pixels on a six-wide grid, so code 7 sits at (50, 50).
	 */
	private short xPositions[];
	private short yPositions[];
	/**
	 * Holds the visible width of each glyph. It is used both as the source rectangle width and,
	 * plus one pixel, as the pen advance.
	 */
	private byte charWidth[];
	/**
	 * Text cell height, also used as the line advance when text wraps: 50 or 30 depending on the
	 * layout.
	 */
	private int fontHeight;
	private int numberFontHeight;

	/**
	 * Cell layout of the number sheet, indexed by character value minus 32, so digit d is code 16
	 * + d.
	 */
	private short xNumPositions[];
	private short yNumPositions[];
	private byte NumcharWidth[];

	private Bitmap fontImage = null;
	private Bitmap numberFont = null;
	/**
	 * Holds only the most recently created glyph sprite, because each drawRegion call replaces it.
	 */
	public CCSprite sprite;
	public CCSprite numSprite;
	private CCSpriteSheet sheet;
	private CCSpriteSheet numberSheet;

	public ImageFont(String fontType, int index) {
		
		this.index = index;
		
		// The port number selects both the table set here and the asset folder prefix used below.
		// Any value other than 800 gets the 30-pixel tables.
		if (Global.portNumber == 800) {
			xPositions = new short[]{0, 50, 100, 150, 200, 250,
					0, 50, 100, 150, 200, 250,
					0, 50, 100, 150, 200, 250,
					0, 50, 100, 150, 200, 250,
					0, 50, 100, 150, 200, 250,
					0, 50, 100, 150, 200, 250,
					0, 50, 100, 150, 200, 250,
					0, 50, 100, 150, 200, 250,
					0, 50, 100, 150, 200, 250,
					0, 50, 100, 150, 200, 250,
					0, 50, 100, 150, 200, 250,
					0, 50, 100, 150, 200, 250,
					0, 50, 100, 150, 200, 250,
					0, 50, 100, 150, 200, 250,
					0, 50, 100, 150, 200, 250,
					0};
			yPositions=new short[]{0, 0, 0, 0, 0, 0, 50, 50, 50, 50, 50, 50, 100,
					100, 100, 100, 100, 100, 150, 150, 150, 150, 150, 150, 200, 200, 200, 200, 200, 200, 250, 250, 250, 250, 250, 250,
					300,300,300,300,300,300,350,350,350,350,350,350,400,400,400,400,400,400,450,450,450,450,450,450,500,500,500,500,500,500,
					550,550,550,550,550,550,600,600,600,600,600,600,650,650,650,650,650,650,700,700,700,700,700,700,750};
			charWidth = new byte[]{10, 8, 9, 30, 17, 24, 20, 3, 14, 17, 19, 13, 6,
					16, 6, 17, 21, 13, 25, 21, 20, 23, 21, 23, 18, 22, 6, 6, 18,
					15, 20, 13, 32, 20, 22, 27, 24, 25, 22, 24, 19, 14, 18, 29, 23, 25,
					28, 27, 23, 25, 27, 24, 28, 24, 23, 34, 29, 20, 29, 14, 24, 15,
					6, 17, 16, 15, 18, 17, 17, 19, 19, 10, 11, 19, 9, 29, 19, 17, 15,
					19, 17, 16, 15, 20, 17, 24, 24, 19, 18, 14,
					12};

			fontHeight = 50;
			xNumPositions = new short[] {0, 40, 80, 120, 160, 200, 240, 280, 
							320, 360, 0, 40, 80, 120, 160, 200, 240, 280, 
							320, 360, 0, 40, 80, 120, 160, 200, 240, 280, 
							320, 360, 0, 40};
			yNumPositions = new short[] {0, 0, 0, 0, 0, 0, 0, 0, 
							0, 0, 40, 40, 40, 40, 40, 40, 40, 40,
							40, 40, 80, 80, 80, 80, 80, 80, 80, 80, 
							80, 80, 120, 120};
			NumcharWidth = new byte[]{3, 9, 17, 23, 20, 32, 27, 9, 12, 12, 17,
					20, 9, 13, 9, 13, 20, 15, 20, 20, 22, 20, 20, 20, 20, 20, 9, 9,
					21, 21, 21, 22};
			numberFontHeight = 40;

		} else {
			// Uses nine 30-pixel cells per row, for 93 entries matching charWidth. The 800 layout
			// has 91, so valid glyph codes depend on the layout.
			xPositions = new short[] { 0, 30, 60, 90, 120, 150, 180, 210, 240,
					0, 30, 60, 90, 120, 150, 180, 210, 240,
					0, 30, 60, 90, 120, 150, 180, 210, 240,
					0, 30, 60, 90, 120, 150, 180, 210, 240,
					0, 30, 60, 90, 120, 150, 180, 210, 240,
					0, 30, 60, 90, 120, 150, 180, 210, 240,
					0, 30, 60, 90, 120, 150, 180, 210, 240,
					0, 30, 60, 90, 120, 150, 180, 210, 240,
					0, 30, 60, 90, 120, 150, 180, 210, 240,
					0, 30, 60, 90, 120, 150, 180, 210, 240,
					0, 30, 60 };
			yPositions = new short[] { 0, 0, 0, 0, 0, 0, 0, 0, 0,
					30, 30, 30, 30, 30, 30, 30, 30, 30,
					60, 60, 60, 60, 60, 60, 60, 60, 60,
					90, 90, 90, 90, 90, 90, 90, 90, 90,
					120, 120, 120, 120, 120, 120, 120, 120, 120,
					150, 150, 150, 150, 150, 150, 150, 150, 150,
					180, 180, 180, 180, 180, 180, 180, 180, 180,
					210, 210, 210, 210, 210, 210, 210, 210, 210,
					240, 240, 240, 240, 240, 240, 240, 240, 240,
					270, 270, 270, 270, 270, 270, 270, 270, 270,
					300, 300, 300 };
			charWidth = new byte[] { 3, 7, 7, 20, 12, 16, 14, 3, 10, 12, 13, 9, 5,
					12, 5, 12, 15, 10, 17, 14, 14, 16, 14, 15, 13, 15, 5, 6, 13,
					11, 14, 9, 21, 14, 15, 18, 16, 17, 15, 16, 13, 10, 13, 19, 16,
					17, 19, 18, 15, 17, 18, 16, 18, 16, 15, 22, 19, 14, 19, 10, 16,
					11, 6, 5, 12, 11, 11, 12, 12, 12, 13, 13, 8, 9, 13, 7, 19, 13,
					12, 11, 13, 12, 12, 11, 14, 12, 16, 16, 13, 13, 10, 9, 7 };

			fontHeight = 30;

			// Number cells here are 25 pixels with twelve per row, against 40 pixels and ten per
			// row above. Both tables hold 32 entries, covering character values 32 through 63.
			xNumPositions = new short[] { 0, 25, 50, 75, 100, 125, 150, 175, 200,
					225, 250, 275, 0, 25, 50, 75, 100, 125, 150, 175, 200, 225, 250,
					275, 0, 25, 50, 75, 100, 125, 150, 175 };
			yNumPositions = new short[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 25,
					25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 50, 50, 50, 50, 50,
					50, 50, 50 };
			NumcharWidth = new byte[] { 5, 9, 14, 18, 16, 21, 20, 9, 11, 11, 14, 17,
					9, 12, 9, 12, 16, 13, 16, 16, 17, 16, 16, 16, 16, 16, 9, 9, 16,
					16, 16, 17 };
			numberFontHeight = 25;
		}
		/************************ reading strings ************************/

		length = 11;
		// Because strings is static, this replaces the table shared by every instance with eleven
		// null entries. Only an index of 1 makes readStrings refill them.
		strings = new short[length][];

		/******************* end *****************************************/
		for (int i = 0; i < charWidth.length; i++) {
			charWidth[i] += 0;

			if (i == 2  || i == 41 || i == 72 || i == 75 || i == 87 || i == 85)
				charWidth[i] += 0;
		}
		// take Sprite Size
		screenX = (int) getContentSize().width;
		screenX1 = (int) (getContentSize().width + (getContentSize().width / 2));
		rand = new java.util.Random();
		
		// load the images

		try {
			// If any load throws, the remaining loads in this block are skipped and only a message
			// is printed, so later sheet or bitmap fields stay null.
			sheet = CCSpriteSheet.spriteSheet(Global.portNumber+"/7s_Font.png");
			numberSheet = CCSpriteSheet.spriteSheet(Global.portNumber+"/7s_numberFont.png");
			InputStream fontStream = Main.main.getResources().getAssets().open(Global.portNumber+"/7s_Font.png");
			fontImage = BitmapFactory.decodeStream(fontStream);
			fontStream.close();
			InputStream numberStream = Main.main.getResources().getAssets().open(Global.portNumber+"/7s_numberFont.png");
			numberFont = BitmapFactory.decodeStream(numberStream);
			numberStream.close();
		} catch (Exception ex) {
			System.out.println("ImageFont loading" + ex);
		}
		/******** reading strings *****/

		readStrings(0);
		
	}

	/**
	 * Reads length strings in sequence from one stream. Each string is a run of big-endian shorts
	 * ended by -1 and is copied into an exact-size array; for example, the shorts 12, 5, -1 give
	 * {12, 5}. Only i equal to 0 opens a file.
	 */
	public final void readStrings(int i) {
		DataInputStream dis = null;
		try {
			InputStream is = null;
			switch (i) {
			case 0:
				is = Main.main.getResources().getAssets().open(Global.portNumber+"/7s_En.dat");
				break;
			}
			dis = new DataInputStream(is);
			int count = 0;
			// This scratch buffer is reused for every string. A string longer than 1200 codes, or
			// an early end of file, throws; the catch prints it, and that string and every later
			// one stay null.
			short tmp[] = new short[1200];
			if (index == 1) {
				for (int t1 = 0; t1 < length; t1++) {
					count = 0;
					short glyph = 0;
					while (true) {
						glyph = dis.readShort();
						if (glyph == -1) {
							break; // -1 ends a string
						} else {
							tmp[count] = glyph;
							count++;
						}
					}
					strings[t1] = new short[count];
					System.arraycopy(tmp, 0, strings[t1], 0, count);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			ex.printStackTrace();
		} finally {
			try {
				if (dis != null)
					dis.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Draws one stored string with word wrap. After each code 0 it asks isFitinrow whether the
	 * following word fits; if not, the pen restarts at x = 5 with y increased by fontHeight.
	 * Control codes get no special handling here.
	 */
	public final void drawStory(int index1, int x, int y) {
		int fontIndex;
		for (int i = 0; i < strings[index1].length; i++) {
			fontIndex = strings[index1][i];
			try {
				// The +2 takes the source rectangle two pixels into the cell. An exception while
				// cutting one glyph is printed, and the rest of the string still draws.
				drawRegion((int) xPositions[fontIndex],
						   (int) yPositions[fontIndex] + 2, charWidth[fontIndex], fontHeight,
						   0, x, y, 0);
			} catch (Exception ex2) {
				System.out.println("drawRegion   " + ex2);
			}
			x += charWidth[fontIndex] + 1;
			if (fontIndex == 0) {
				if (!isFitinrow(index1, i + 1, x)) {
					x = 5;
					y += fontHeight;
				}
			}
		}
	}
	
	/**
	 * Works like the three-argument form, except that a wrapped line restarts at tempx instead of
	 * 5.
	 */
	public final void drawStory(int index1, int x, int y, int tempx) {
		int fontIndex;
		for (int i = 0; i < strings[index1].length; i++) {
			fontIndex = strings[index1][i];
			try {
				drawRegion((int) xPositions[fontIndex],
						   (int) yPositions[fontIndex] + 2, charWidth[fontIndex], fontHeight,
						   0, x, y, 0);
			} catch (Exception ex2) {
				System.out.println("drawRegion   " + ex2);
			}
			x += charWidth[fontIndex] + 1;
			if (fontIndex == 0) {
				if (!isFitinrow(index1, i + 1, x)) {
					x = tempx;
					y += fontHeight;
				}
			}
		}
	}

	/**
	 * Draws a single line with no wrapping, tinting each glyph sprite with the given red, green
	 * and blue components through ccColor3B.
	 */
	public final void drawString(int index1, int x, int y, int red, int green, int blue) {
		int fontIndex;
		for (int i = 0; i < strings[index1].length; i++) {
			fontIndex = strings[index1][i];
			try {
				drawRegion((int) xPositions[fontIndex],
						   (int) yPositions[fontIndex] + 2, charWidth[fontIndex], fontHeight,
						   0, x, y, 0,red,green,blue);
			} catch (Exception ex2) {
				System.out.println("drawRegion   " + ex2);
			}
			x += charWidth[fontIndex] + 1;
		}
	}

	
	/**
	 * Creates a new sprite for the source rectangle, adds it to this layer and tints it. The zero
	 * anchor pins the sprite's bottom-left corner at the destination.
	 */
	private void drawRegion(int src_x, int src_y, int width, int height,
			int transform, int dest_x, int dest_y, int anchor,  int red, int green,int blue) {
			
		sprite = CCSprite.sprite(sheet, CGRect.make(src_x, src_y, width,
				height));
		this.addChild(sprite);
		sprite.setColor(ccColor3B.ccc3(red, green, blue));
		sprite.setAnchorPoint(0, 0);
		sprite.setPosition(dest_x, dest_y);
		
	}
	
	/**
	 * Number counterpart of drawRegion: it cuts from the number sheet and keeps the latest sprite
	 * in numSprite.
	 */
	private void drawRegionNumber(int src_x, int src_y, int width, int height,
			int transform, int dest_x, int dest_y, int anchor) {
			
		numSprite = CCSprite.sprite(numberSheet, CGRect.make(src_x, src_y, width,
				height));
		this.addChild(numSprite);
		numSprite.setAnchorPoint(0.0f, 0.0f);
		numSprite.setPosition(dest_x, dest_y);
		
	}
	
	
	/**
	 * The first `line` lines are skipped and drawing resumes at the original y. During skipping,
	 * only code 300 counts toward `line`, not soft wraps. Code 300 forces a break and 301 moves x
	 * to tempx. Returns false as soon as a new line's y would exceed finalY - 10, and true if the
	 * rest was drawn.
	 */
	public final boolean drawStory(int index1, int x, int y, int finalY, int line, int tempx) {
		int i = 0;
		int tempy = y;
		int tempx1 = x;
		int line1 = line;
		int index3 = tempx;
		// skip the first lines, drawing resumes where the skipping stopped
		if(line1 > 0){
		for (; i < strings[index1].length; i++) {
			int fontIndex = strings[index1][i];
			if(fontIndex == 300){
				tempx1 = x;
				tempy = tempy + fontHeight;
				--line1; 
				if(line1 <= 0){
					// Stepping past the break code before leaving keeps the drawing loop from
					// handling that break a second time.
					i++;
					break;
				}
			}else if(fontIndex == 301){
			}else{
				tempx1 += charWidth[fontIndex] + 1;
				if (fontIndex == 0) {
					if (!isFitinrow(index1, i + 1, tempx1)) {
						tempx1 = x;
						tempy += fontHeight;
					}
				}
			}
			}
		}
		// Drawing always restarts at the left margin x, whatever column the skipped text ended in.
		tempx1 = x;
		for (; i < strings[index1].length; i++) {
			int fontIndex = strings[index1][i];
			
			if(fontIndex == 300){
			tempx1 = x;
			y += fontHeight;
			// The check runs after y advances, so the line that would cross the limit is never
			// started.
			if(finalY - 10 < y){
				return false;
			}
		}else if(fontIndex == 301){
			tempx1 = index3;
		}else{
			drawRegion((int) xPositions[fontIndex],(int) yPositions[fontIndex] + 2,charWidth[fontIndex], fontHeight,0, tempx1, y, 0);
			tempx1 += charWidth[fontIndex] + 1;
			if (fontIndex == 0) {
				if (!isFitinrow(index1, i + 1, tempx1)) {
					tempx1 = x;
					y += fontHeight;
					if(finalY - 10 < y){
						return false;
					}
				}
			}
		 }
		}
		return true;
	}
	
	/**
	 * Here y decreases per line and glyph 4 is a line break, never drawn. Both breaks and soft
	 * wraps count toward the skipped lines. A hard break stops below finalY - 10, a soft wrap
	 * below finalY. Code 301 returns x to the start.
	 */
	public final boolean drawStory(int index1, int x, int y, int finalY, int line) {
		int i = 0;
		int tempy = y;
		int tempx1 = x;
		int line1 = line;
		if(line1 > 0){
		for (; i < strings[index1].length; i++) {
			int fontIndex = strings[index1][i];
			if(fontIndex == 4){
				tempx1 = x;
				tempy = tempy - fontHeight;
				--line1; 
				if(line1 <= 0){
					i++;
					break;
				}
			}else if(fontIndex == 301){
			}else{
				tempx1 += charWidth[fontIndex] + 1;
				if (fontIndex == 0) {
					if (!isFitinrow(index1, i + 1, tempx1)) {
						tempx1 = x;
						tempy -= fontHeight;
						--line1; 
						if(line1 <= 0){
							i++;
							break;
						}
					}
				}
			}
			}
		}
		tempx1 = x;
		for (; i < strings[index1].length; i++) {
			int fontIndex = strings[index1][i];
			
			if(fontIndex == 4){
			tempx1 = x;
			y -= fontHeight;
			// Because y falls per line, the limit comparisons are reversed. For example, with
			// finalY 100, fontHeight 30 and y 140, the first break gives 110 and drawing
			// continues; the next gives 80, which is below 90, so the method returns false.
			if(finalY - 10 > y){
				return false;
			}
		}else if(fontIndex == 301){
			tempx1 = x;
		}else{
			drawRegion((int) xPositions[fontIndex],(int) yPositions[fontIndex] + 2,charWidth[fontIndex], fontHeight,0, tempx1, y, 0);
			tempx1 += charWidth[fontIndex] + 1;
			if (fontIndex == 0) {
				if (!isFitinrow(index1, i + 1, tempx1)) {
					tempx1 = x;
					y -= fontHeight;
					if(finalY > y){
						return false;
					}
				}
			}
		 }
		}
		return true;
}

	
	/**
	 * Mirrors the five-argument drawStory, but y increases per line and glyphs are packed without
	 * the one-pixel gap. isFitinrow still measures with the gap, so a word is judged slightly
	 * wider than it will draw.
	 */
	public final boolean drawStorynew(int index1, int x, int y, int finalY, int line) {
		int i = 0;
		int tempy = y;
		int tempx1 = x;
		int line1 = line;
		if(line1 > 0){
		for (; i < strings[index1].length; i++) {
			int fontIndex = strings[index1][i];
			if(fontIndex == 4){
				tempx1 = x;
				tempy = tempy + fontHeight;
				--line1; 
				if(line1 <= 0){
					i++;
					break;
				}
			}else if(fontIndex == 301){
			}else{
				tempx1 += charWidth[fontIndex];
				if (fontIndex == 0) {
					if (!isFitinrow(index1, i + 1, tempx1)) {
						tempx1 = x;
						tempy += fontHeight;
						--line1; 
						if(line1 <= 0){
							i++;
							break;
						}
					}
				}
			}
			}
		}
		tempx1 = x;
		for (; i < strings[index1].length; i++) {
			int fontIndex = strings[index1][i];
			
			if(fontIndex == 4){
			tempx1 = x;
			y += fontHeight;
			if(finalY - 10 < y){
				return false;
			}
		}else if(fontIndex == 301){
			tempx1 = x;
		}else{
			drawRegion((int) xPositions[fontIndex],(int) yPositions[fontIndex] + 2,charWidth[fontIndex], fontHeight,0, tempx1, y, 0);
			tempx1 += charWidth[fontIndex];
			if (fontIndex == 0) {
				if (!isFitinrow(index1, i + 1, tempx1)) {
					tempx1 = x;
					y += fontHeight;
					if(finalY < y){
						return false;
					}
				}
			}
		 }
		}
		return true;
    }
	
	
	
	/**
	 * Measures the next word, adding width + 1 per glyph up to the next 0, break (4 or 300) or
	 * 301. It fits if the end stays left of content width - 25; for example, with width 480 the
	 * end must be below 455.
	 */
	private final boolean isFitinrow(int index1, int index2, int tempx1) {
		for (int i = index2; i < strings[index1].length; i++) {
			if (strings[index1][i] != 0) {
				if (strings[index1][i] == 300 || strings[index1][i] == 301 || strings[index1][i] == 4) {
					break;
				}
				tempx1 += charWidth[strings[index1][i]] + 1;
			} else {
				break;
			}
		}
		// The bound is read from the layer's content size on every call, so a different layer
		// width moves the wrap point.
		return tempx1 < getContentSize().width - 25;
	}

	/**
	 * Returns the total advance of a stored string, including the gap after the last glyph, which
	 * matches how far drawString moves x. An empty string gives 0; in the 800 layout, codes {7, 7}
	 * give 3+1+3+1 = 8.
	 */
	public final int stringWidth(int index1) {
		int len = 0;
		for (int i = strings[index1].length - 1; i >= 0; i--) {
			len += charWidth[strings[index1][i]] + 1;
		}
		return len;
	}

	/**
	 * Draws the number right-aligned. The string is walked from its last character back to index
	 * 1, and each character moves the pen left by its width minus one before drawing. For 7 in the
	 * 800 layout, the code is 55 - 32 = 23 with width 20, drawn at x1 - 19, so it ends at x1 + 1.
	 */
	public final void displayNumber(int number, int x1, int y1) {
		// The prefixed space turns the int into a String; the loop stops before index 0, so the
		// space itself is never drawn. A minus sign maps to code 13.
		String numberString = " " + number;
		int fontIndex;
		int tempX = x1;
		for (int i = numberString.length() - 1; i > 0; i--) {
			fontIndex = numberString.charAt(i) - 32;
			tempX -= NumcharWidth[fontIndex]-1;
			try {
				drawRegionNumber(xNumPositions[fontIndex],
						yNumPositions[fontIndex], NumcharWidth[fontIndex],
						numberFontHeight, 0, tempX , y1, 0);
			} catch (Exception ex2) {
				System.out.println("drawRegion   " + ex2);
			}
		}
	}

	/**
	 * Uses the byte directly as the glyph code, with no offset.
	 */
	void drawChar(byte ch, int x, int y) {
		drawRegion((int)xPositions[ch], (int) yPositions[ch] + 2,
				charWidth[ch], fontHeight, 0, x, y, 0);
	}

	/**
	 * Byte codes here are one-based, so code 1 draws glyph 0. stringWidth(byte[], int) below
	 * indexes the same kind of array without that offset.
	 */
	final void drawString(byte[] ch, int x, int y, int len) {
		int fontIndex;
		for (int i = 0; i < len; i++) {
			fontIndex = ch[i] - 1;
			drawRegion((int)xPositions[fontIndex], (int) yPositions[fontIndex] + 2,
					charWidth[fontIndex], fontHeight, 0, x, y, 0);
			x += charWidth[fontIndex] + 1;
		}
	}

	// numChars : number of characters in the string
	final int stringWidth(byte[] string, int numChars) {

		int strWidth = 0;
		for (int i = numChars - 1; i >= 0; i--) {
			strWidth = strWidth + charWidth[string[i]] + 1;
		}
		return strWidth;
	}

	// Variables.
	int screenX;
	int screenX1;
	private static short[][] strings = null;
	int index = 1;
	int length = 0;

	Random rand;

    
	// Methods

	// strIndex tells index of the string to scroll
	// strlen tells length of the string in pixels to scroll
	// strYpos is the y position where string is to be printed
	final void horizontalScroll(int strIndex, int strlen, int strYpos) {
		// Draws the whole string from the current screenX, then moves screenX one pixel left for
		// the next call. Once the string has run strlen pixels past the left edge, screenX jumps
		// back to the layer width. The draw uses the position captured before that update, so the
		// reset appears on the following call.
		int len = strings[strIndex].length;
		int tempX = screenX;
		if (-screenX > strlen)
			screenX = (int) getContentSize().width;
		--screenX;
		int fontIndex;
		for (int i = 0; i < len; i++) {
			fontIndex = strings[strIndex][i];
			drawRegion((int)xPositions[fontIndex], (int) yPositions[fontIndex]+2,
					   charWidth[fontIndex], fontHeight, 0,
					   tempX, strYpos, 0);
			tempX += charWidth[fontIndex] + 1;
		}
	}

	final void horizontalContinuousScroll(int strIndex, int strlen, int strYpos) {
		int len = strings[strIndex].length;
		int tempX = screenX;
		// The second copy starts half the layer width plus half the string length behind the
		// first. Both move two pixels per call, and the else-if resets at most one copy per call.
		int tempX1 = screenX1 + (strlen >> 1);
		if (-screenX > strlen) {
			screenX = (int) getContentSize().width;
		} else if (-screenX1 > strlen) {
			screenX1 = (int) getContentSize().width;
		}
		screenX -= 2;
		screenX1 -= 2;
		int fontIndex;
		for (int i = 0; i < len; i++) {
			fontIndex = strings[strIndex][i];
			drawRegion((int) xPositions[fontIndex],(int) yPositions[fontIndex]+2,
					charWidth[fontIndex], fontHeight, 0,
					tempX, strYpos, 0);
			drawRegion((int) xPositions[fontIndex],(int) yPositions[fontIndex]+2,
					charWidth[fontIndex], fontHeight, 0,
					tempX1, strYpos, 0);
			tempX += charWidth[fontIndex] + 1;
			tempX1 += charWidth[fontIndex] + 1;
		}
	}

	/**
	 * Returns the pixel height the text would take from x under the same wrap rule: one fontHeight
	 * for the first line plus one per code 4 and per soft wrap. A string with one code 4 and no
	 * wraps gives 2 * fontHeight.
	 */
	public final int storyHeight(int index1, int x) {
		int tempy = fontHeight;
		int tempx1 = x;
		for (int i = 0; i < strings[index1].length; i++) {
			int fontIndex = strings[index1][i];
			
			if(fontIndex == 4){
			tempx1 = x;
			tempy = tempy + fontHeight;
		}else if(fontIndex == 301){
		}else{
			tempx1 += charWidth[fontIndex] + 1;
			if (fontIndex == 0) {
				if (!isFitinrow(index1, i + 1, tempx1)) {
					tempx1 = x;
					tempy += fontHeight;
				}
			}
		 }
		}
		return tempy;
    }
	 public void displayTime(int minutes,int seconds, int x1, int y1){
		    int sec10 = seconds%10 + 16;
	        int sec1 = (seconds/10)%10 + 16;
	        int min10 = minutes%10 + 16;
	        int min1 = (minutes/10)%10 + 16;
	        int xt = x1 - 10 - 10 - 1 - 10 - 10;
	    }

	/**
	 * Splits milliseconds into whole minutes and seconds, then maps each decimal digit to its
	 * number-sheet code by adding 16, as displayNumber does. For 125000 ms that is 2 minutes 5
	 * seconds, so sec10 = 21, sec1 = 16 and min10 = 18.
	 */
	public void displayTime(int time, int x1, int y1) {
		int  mSec, sec, min;
		mSec = time / 1000;
		sec = mSec;
		min = sec / 60;
		sec = sec % 60;
		int sec10 = sec % 10 + 16;
		int sec1 = (sec / 10) % 10 + 16;
		int min10 = min % 10 + 16;
		int min1 = (min / 10) % 10 + 16;
		int xt = x1 - 10 - 10 - 5 - 10 - 10;
	}

	/**
	 * Draws a single line without tint, so the sprites keep the sheet's own colours.
	 */
	public final void drawString(int index1, int x, int y) {
		int fontIndex;
		for (int i = 0; i < strings[index1].length; i++) {
			fontIndex = strings[index1][i];
			try {
				drawRegion((int)xPositions[fontIndex],(int) yPositions[fontIndex] + 2,charWidth[fontIndex],fontHeight,0,
						   x,y,0);
			} catch (Exception ex2) {
				System.out.println("drawRegion   " + ex2);
			}
			x += charWidth[fontIndex] + 1;
		}
	}

	/**
	 * Every call allocates a new sprite and adds it to the layer, so drawing the same text again
	 * stacks duplicate sprites until nullObjects clears them.
	 */
	private void drawRegion(int src_x, int src_y, int width, int height,
			int transform, int dest_x, int dest_y, int anchor) {
		sprite = CCSprite.sprite(sheet, CGRect.make(src_x, src_y, width,
				height));
		this.addChild(sprite);
		sprite.setAnchorPoint(0, 0);
		sprite.setPosition(dest_x, dest_y);
		
	}
	

	/****************************** Coloured Font *******************************/

	final void colordrawString(int mrec, int x1, int y) {
		int xoff;
		int fontIndex;
		for (int i = 0; i < strings[mrec].length; i++) {
			fontIndex = strings[mrec][i];
			xoff = charWidth[fontIndex];
			x1 += xoff + 1;

		}
	}

	public final void drawWavyString(int mrec, int x, int y) {
		int fontIndex;
		for (int i = 0; i < strings[mrec].length; i++) {
			fontIndex = strings[mrec][i];
			x += charWidth[fontIndex] + 1;

		}
	}

	public void drawAllChars(int x, int y) {
		int tempx = x;
		for (int i = 0; i < xPositions.length; i++) {
			int tempIndex = i;
			tempx += charWidth[tempIndex] + 15;
			if (tempx >= (int) getContentSize().width - 10) {
				tempx = 5;
				y += fontHeight;
			}
		}
	}
	
	public void nullObjects(){
		
		// Removing all children already detaches every glyph and number sprite. The steps below
		// act only on the two most recent sprites still referenced by the fields.
		this.removeAllChildren(true);
		if(sprite != null){
			sprite.removeFromParentAndCleanup(true);
			this.removeChild(sprite, true);
		}
		if(numSprite != null){
			numSprite.removeFromParentAndCleanup(true);
			this.removeChild(numSprite, true);
		}
	
		
	
	}
}
