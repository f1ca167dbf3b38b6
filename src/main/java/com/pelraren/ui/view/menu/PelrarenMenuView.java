/*
 * Shows a two-level slide-in menu for D-pad navigation: a main list of menus and a sub list of the
 * chosen menu's entries, stacked in one panel. show() slides the panel in and starts a
 * once-a-second idle check that calls hide(), and dispatchKeyEvent records each key time, blocks
 * keys during the opening transition, stops up/down at list ends and maps left to back(). Clicking
 * a main row that has sub-entries collapses the other visible rows onto it, flies a bitmap
 * snapshot of it up to the title slot, then slides the sub list in; backToMenu plays this in
 * reverse using the row position saved in fromRect. CurrentView tracks the level on screen and
 * makes show, hide and backToMenu ignore repeat calls, while hideItem and fromRect carry the
 * clicked row from the opening transition to the closing one.
 */
package com.pelraren.ui.view.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraren.ui.R;
import com.pelraren.ui.utils.DisplayUtil;

public class PelrarenMenuView extends RelativeLayout {
	private String TAG = "PelrarenMenuView";
	private ListView listView,subListView;
	private ImageView moveImageView ;
	private TextView titleTextView ;
	private View hideItem;
	private OnMenuListener listener = null;
	private OnMenuHideListener hideListener = null ;
	private PelrarenMenuAdapter.MenuAdapter menuAdapter ;
	private PelrarenMenuAdapter.SubMenuAdapter subMenuAdapter ;
	private PelrarenMenu xgMenu ;
	private Context context;
	private int LayoutWidth = DisplayUtil.dip2px(getContext(), 300) ;
	/**
	 * One row height in pixels; it sizes the main area, the title slot and the fading edge, and is
	 * the step for each selection scroll.
	 */
	private int MenuItemHeight = DisplayUtil.dip2px(getContext(), 80) ;
	
    /**
     * State values for CurrentView; since it starts at NothingView, the first show() passes its
     * guard.
     */
    public int NothingView = -1 ;
    public  int MainMenuView = 1 ;
    public  int SubMenuView = 2 ;
    public int CurrentView = NothingView ;
    
    /**
     * While true, hideMenuRunnable keeps rescheduling itself however long the menu has been idle.
     */
    private boolean hovered = false ;
    /**
     * Assigned to the view by the three-argument constructor.
     */
    public static int ID = 4884 ;
    
    /**
     * Screen location of the main row last clicked open, written just before its snapshot flies to
     * the title; backToMenu reads its y to fly the snapshot back and to spread the other rows out
     * again.
     */
    private int[] fromRect = new int[2] ;
    
    private Handler mHandler = new Handler() ;
    /**
     * Refreshed by show(), by every dispatched key event and by setLastEventTime; hideMenuRunnable
     * measures idle time from it.
     */
    private long lastEventTime = 0l ;
    // Hides the menu once it has gone 7 seconds without input while not hovered
    public Runnable hideMenuRunnable = new Runnable() {
		public void run() {
			// Once the view is gone the check removes any pending copy of itself and stops, so a
			// hidden menu does not keep polling.
			if (getVisibility() == View.GONE){
				 mHandler.removeCallbacks(this);
				 return ;
			 }
			// The check is strict and repeats each second: with the last key at 0 ms, a run at
			// 7500 ms hides the menu, while runs at 6000 or 7000 ms only reschedule.
			if (!hovered && (System.currentTimeMillis() - lastEventTime) > 7000){
				hide() ;
			}else{
				mHandler.postDelayed(this, 1000) ;
			}
		}
	};
	
	/**
	 * Only sets the flag; the next idle check picks it up.
	 */
	public void setHovered(boolean hovered) {
		Log.e(TAG, "setHovered>>>>>>>>>>>>>>>>>>>>"+ hovered);
		this.hovered = hovered;
	}

    public void setHideMenuListener(OnMenuHideListener hideListener){
    	this.hideListener = hideListener ;
    }

	public PelrarenMenuView(Context paramContext , AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		context = paramContext ;
		// The adapters built in initView read this menu, so it must exist first.
		xgMenu = new PelrarenMenu() ;
		initView();
	}
	
	public PelrarenMenuView(Context paramContext , AttributeSet paramAttributeSet , int defStyle) {
		super(paramContext, paramAttributeSet ,defStyle);
		context = paramContext ;
		xgMenu = new PelrarenMenu() ;
		initView();
	}

	public PelrarenMenuView(Context paramContext,PelrarenMenu menu,ViewGroup vg) {
		super(paramContext);
		context = paramContext ;
		// xgMenu has to be set before initView, because initView builds the sub list from
		// menus.get(0), or from an empty menu when there is no entry.
		xgMenu = menu ;
		initView();
		setId(ID);
		// 500 px wide and as tall as the parent (-1 is MATCH_PARENT), pulled 100 px left; the main
		// layout's 100 px left margin offsets that shift.
		LayoutParams layoutParams = new LayoutParams(500, -1);
		layoutParams.leftMargin = -100 ;
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		vg.addView(this, layoutParams);
		// Starts gone, so nothing is visible until show() is called.
		setVisibility(View.GONE);
	}
	
	/**
	 * The lists and the snapshot image are all laid out below titleTextView by its id, so the
	 * title must be added first.
	 */
	private void initView(){
		this.setBackgroundResource(R.drawable.ic_bg_setting);
		
		RelativeLayout mainLayout = new RelativeLayout(context);
		mainLayout.setGravity(Gravity.CENTER_VERTICAL);
		// Six row heights minus 25 px; with 160 px rows that gives 935 px.
		LayoutParams mainParams = new LayoutParams(LayoutParams.WRAP_CONTENT, MenuItemHeight*6-25);
		mainParams.addRule(RelativeLayout.CENTER_VERTICAL);
		mainParams.leftMargin = 100 ;
		this.addView(mainLayout,mainParams);
		
		// The title stays fully transparent; it only marks the slot the clicked row's snapshot
		// flies to.
		titleTextView = new TextView(context);
		titleTextView.setId(0x10001);
		titleTextView.setBackgroundColor(Color.parseColor("#00000000"));
		titleTextView.setAlpha((float) 0);
		titleTextView.setFocusable(false);
		LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, MenuItemHeight);
		titleParams.leftMargin = 15 ;
		mainLayout.addView(titleTextView,titleParams);

		listView = new ListView(context);
		// The selector is transparent because the selection listener shows the highlight through
		// alpha and scale.
		listView.setSelector(new ColorDrawable(0x00000000));
		listView.setId(0x10002);
		listView.setBackgroundColor(Color.parseColor("#00000000"));
		listView.setVerticalScrollBarEnabled(false);
		listView.setOnItemClickListener(listViewItemClicked);
		listView.setOnItemSelectedListener(listViewItemSelected);
		listView.setDivider(context.getResources().getDrawable(R.drawable.ic_setting_left_a));
		listView.setDividerHeight(1);
		listView.setSmoothScrollbarEnabled(true);
		listView.setVerticalFadingEdgeEnabled(true);
		listView.setFadingEdgeLength(MenuItemHeight);
		listView.setCacheColorHint(Color.parseColor("#00000000"));
		listView.setOverScrollMode(OVER_SCROLL_NEVER);
		menuAdapter = new PelrarenMenuAdapter.MenuAdapter(context, xgMenu);
		listView.setAdapter(menuAdapter);
		LayoutParams listParams = new LayoutParams(-1, -1);
		listParams.addRule(RelativeLayout.BELOW, titleTextView.getId());
		mainLayout.addView(listView, listParams);
		
		subListView = new ListView(context);
		// Fully transparent until a main row is opened; it sits in the same place as the main
		// list.
		subListView.setAlpha((float) 0);
		subListView.setSelector(new ColorDrawable(0x00000000));
		subListView.setBackgroundColor(Color.parseColor("#00000000"));
		subListView.setVerticalScrollBarEnabled(false);
		subListView.setOnItemSelectedListener(subListViewItemSelected);
		subListView.setOnItemClickListener(subListViewItemClicked);
		subListView.setDivider(null);
		subListView.setItemsCanFocus(false);
		subMenuAdapter = new PelrarenMenuAdapter.SubMenuAdapter(context, xgMenu.menus.isEmpty() ? new PelrarenMenu.Menu("", 0) : xgMenu.menus.get(0));
		subListView.setAdapter(subMenuAdapter);
		LayoutParams subListParams = new LayoutParams(-1, LayoutParams.WRAP_CONTENT);
		subListParams.addRule(RelativeLayout.ALIGN_TOP, 100);
		subListParams.addRule(RelativeLayout.BELOW, titleTextView.getId());
		mainLayout.addView(subListView, subListParams);
		
		// Holds the snapshot of the clicked main row during the transitions; transparent
		// otherwise.
		moveImageView = new ImageView(context);
		moveImageView.setAlpha((float) 0);
		moveImageView.setFocusable(false);
		moveImageView.setBackgroundColor(Color.parseColor("#00000000"));
		LayoutParams moveImageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		moveImageParams.addRule(RelativeLayout.BELOW,titleTextView.getId());
		moveImageParams.topMargin = 50 ;
		mainLayout.addView(moveImageView,moveImageParams);
	
	}
	
	public void setOnMenuListener(OnMenuListener paramOnMenuListener) {
		listener = paramOnMenuListener;
	}
	
	public void show(){
		if (CurrentView == MainMenuView) return ;
		
		// Restarts the idle clock so a fresh showing gets the full timeout; the first idle check
		// runs one second later.
		lastEventTime = System.currentTimeMillis() ;
		mHandler.postDelayed(hideMenuRunnable, 1000) ;
		CurrentView = MainMenuView ;
		setVisibility(View.VISIBLE);
		requestFocus() ;

		// Slides in from 300 px to the left while fading in over 500 ms, with one overshoot
		// interpolator shared by both parts.
		AnimationSet set = new AnimationSet(true) ;
		TranslateAnimation animation = new TranslateAnimation(-300, 0, 0, 0) ;
		set.setInterpolator(new OvershootInterpolator()) ;
		animation.setDuration(500) ;
		set.addAnimation(animation) ;

		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setDuration(500);
		set.addAnimation(alphaAnimation);
		startAnimation(set) ;
	}
	
	public void back(){
		// The main list is at full alpha only on the main level (the opening transition sets it to
		// 0 and the closing one or hide() restores it), so alpha picks the level: main hides the
		// menu, sub returns to the main list.
		if (listView.getAlpha() == 1.0f){
			hide() ;
		}else{
			backToMenu() ;
		}
	}
	
	public void hide(){
		
		if (CurrentView == NothingView) return ;
		// The hide listener is called before the slide-out animation starts, not when it ends.
		if (hideListener != null){
			hideListener.onHide();
		}
		// Reset at once, so calls to hide() during the animation return early and show() can run
		// again.
		CurrentView = NothingView ;
		AnimationSet set = new AnimationSet(true);
		TranslateAnimation moveAnimation = new TranslateAnimation(0, -300, 0, 0) ;
		moveAnimation.setDuration(500) ;
		set.addAnimation(moveAnimation) ;
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		alphaAnimation.setDuration(500);
		set.addAnimation(alphaAnimation);
		set.setInterpolator(new AnticipateInterpolator()) ;
		startAnimation(set);
		set.setAnimationListener(new Animation.AnimationListener() {
			
			public void onAnimationStart(Animation paramAnimation) {
			}
			
			public void onAnimationRepeat(Animation paramAnimation) {
			}
			
			// Resets every layer to the main-level state so the next show() starts on the main
			// list; the opened row gets full alpha if it is the selected row, otherwise the dimmed
			// 0.5 of unselected rows.
			public void onAnimationEnd(Animation paramAnimation) {
				if (hideItem != null && hideItem.equals(listView.getSelectedView())){
					hideItem.setAlpha(1.0f);
				}else{
					if (hideItem != null) hideItem.setAlpha(0.5f);
				}
				moveImageView.setAlpha(0.0f);
				subListView.setAlpha(0.0f);
				listView.setAlpha(1.0f);
				// Going gone also ends the idle check on its next run.
				setVisibility(View.GONE);
			}
		});
	}
	
	/**
	 * Plays the opening transition backwards in three chained steps: the sub list fades and slides
	 * out, the snapshot flies from the title back to the saved row position, then the main list
	 * returns and the other rows spread out again.
	 */
	private void backToMenu(){
		if (CurrentView == MainMenuView) return ;
		CurrentView = MainMenuView ;
		
		AnimationSet set = new AnimationSet(false) ;
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		alphaAnimation.setDuration(500);
		set.addAnimation(alphaAnimation);
		// The sub list slides left by its own width.
		TranslateAnimation moveAnimation = new TranslateAnimation(0, -subListView.getWidth(), 0, 0) ;
		moveAnimation.setInterpolator(new AnticipateInterpolator()) ;
		moveAnimation.setDuration(500) ;
		set.addAnimation(moveAnimation) ;
		subListView.startAnimation(set) ;
		set.setAnimationListener(new Animation.AnimationListener() {
			
			public void onAnimationStart(Animation paramAnimation) {
			}
			
			public void onAnimationRepeat(Animation paramAnimation) {
			}
			
			public void onAnimationEnd(Animation paramAnimation) {
				
				subListView.setAlpha(0.0f);
				
				int[] location1 = new int[2] ;
				int[] location2 = new int[2] ;
				int[] location3 = new int[2] ;
				moveImageView.getLocationOnScreen(location1);
				titleTextView.getLocationOnScreen(location2);
				location3[0] = fromRect[0] ;
				location3[1] = fromRect[1] ;
				// X stays at 15 px; y runs from the title's offset to the saved row's offset, both
				// measured against the image's own screen location, mirroring the opening flight.
				TranslateAnimation translateAnimation = new TranslateAnimation(15, 15,location2[1]-location1[1]  ,location3[1]-location1[1]);
				translateAnimation.setDuration(300);
				translateAnimation.setFillAfter(true);
				moveImageView.startAnimation(translateAnimation);
					
				translateAnimation.setAnimationListener(new Animation.AnimationListener() {
						
						public void onAnimationStart(Animation paramAnimation) {
						}
						
						public void onAnimationRepeat(Animation paramAnimation) {
						}
						
						public void onAnimationEnd(Animation paramAnimation) {
							
							// hideItem is set by the opening transition, which is the only way to
							// reach the sub level before this runs.
							hideItem.setAlpha(1.0f);
							moveImageView.setAlpha(0.0f);
							subListView.setAlpha(0.0f);
							listView.setAlpha(1.0f);
							listView.requestFocus() ;
							
							// Each other visible row slides from the saved row's y back to its own
							// place, undoing the collapse; to refers to fromRect itself.
							for (int i = listView.getFirstVisiblePosition(); i <= listView.getLastVisiblePosition() ; i++) {
								View view = menuAdapter.getViewAtPosition(i) ;
								if (view != hideItem){
									int[] temp = new int[2] ;
									int[] to = fromRect ;
									view.getLocationOnScreen(temp);
									TranslateAnimation upAnimation = new TranslateAnimation(0, 0, to[1]-temp[1], 0) ;
							        upAnimation.setDuration(300) ;
				                    view.startAnimation(upAnimation) ;
								}
							}
						}
					});
			}
		});
	}

	/**
	 * The previously selected row is dimmed to 0.5 and scaled back from 1.1 to 1; the new row gets
	 * full alpha and grows to 1.1, kept by fill-after.
	 */
	private AdapterView.OnItemSelectedListener listViewItemSelected = new AdapterView.OnItemSelectedListener() {
		
		private View lastSelectedMenu = null ;
		private int lastSelectedPosition = 0 ;
	
		public void onItemSelected(AdapterView<?> adapterView, View view, int position, long arg3) {
			
			if (lastSelectedMenu != null){
				lastSelectedMenu.setAlpha(0.5f) ;
				ScaleAnimation scaleAnimation = new ScaleAnimation(1.1f, 1f, 1.1f, 1f);
				scaleAnimation.setFillAfter(true);
				scaleAnimation.setDuration(300);
				lastSelectedMenu.startAnimation(scaleAnimation);
			}
			
			view.setAlpha(1.0f) ;
			ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f);
			scaleAnimation.setFillAfter(true);
			scaleAnimation.setDuration(300);
			view.startAnimation(scaleAnimation);
			
			// Half the visible row span plus one: with rows 0 to 6 visible, (6 - 0) / 2 + 1 = 4.
			int offect = (listView.getLastVisiblePosition() - listView.getFirstVisiblePosition())/2 + 1 ;
			// Moving down from position 4 on in that example scrolls one row height so the
			// selection stays near the middle; moving up scrolls back only while position is below
			// count minus 4.
			if ((position > lastSelectedPosition) && (listView.getLastVisiblePosition()<menuAdapter.getCount()) && (position >= offect)){
				listView.smoothScrollBy(MenuItemHeight, 500) ;
			}
			if((position < lastSelectedPosition) && (listView.getLastVisiblePosition() > 0) && (position < menuAdapter.getCount() - offect)){
				listView.smoothScrollBy(-MenuItemHeight, 500) ;
			}
			
			lastSelectedMenu = view ;
			lastSelectedPosition = position ;
		}
		
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	};
	
	/**
	 * Kept at class level, so it still refers to a row from an earlier sub menu after the sub list
	 * is reloaded.
	 */
	private View lastSelectedSubMenu = null ;
	private AdapterView.OnItemSelectedListener subListViewItemSelected = new AdapterView.OnItemSelectedListener() {
		
		public void onItemSelected(AdapterView<?> arg0, View view,
				int position, long arg3) {
			
			if(lastSelectedSubMenu != null){
				lastSelectedSubMenu.setAlpha(0.5f) ;
				ScaleAnimation lastAnimation = new ScaleAnimation(1.1f, 1f, 1.1f, 1f);
				lastAnimation.setDuration(300);
				lastAnimation.setFillAfter(true);
				// Only the row's text view is scaled, not the whole row.
				lastSelectedSubMenu.findViewById(PelrarenMenuAdapter.SubMenuAdapter.ID_TEXTVIEW).startAnimation(lastAnimation);
			}
			
			view.setAlpha(1.0f) ;
			ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f);
			scaleAnimation.setFillAfter(true);
			scaleAnimation.setDuration(300);
			view.findViewById(PelrarenMenuAdapter.SubMenuAdapter.ID_TEXTVIEW).startAnimation(scaleAnimation);
			lastSelectedSubMenu = view ;
			
		}
		
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	};
	
 
    /**
     * True from the start of an opening transition until the snapshot reaches the title;
     * dispatchKeyEvent swallows key-down events meanwhile.
     */
    protected boolean isAnimate = false ;
	private AdapterView.OnItemClickListener listViewItemClicked = new AdapterView.OnItemClickListener() {
		
		public void onItemClick(AdapterView<?> adapterView, final View finalView, final int finalPosition,
				long arg3) {
			
			PelrarenMenu.Menu menu = xgMenu.menus.get(finalPosition) ;
	        // The listener hears every main click, including menus with no sub-entries and clicks
	        // while the sub level is already showing.
	        if (listener != null) listener.OnMenuClicked(menu);
			
	        if (menu.subMenus.size() == 0) return ;
	        if (CurrentView == SubMenuView) return ;
	        CurrentView = SubMenuView ;
	        
	        isAnimate = true ;
	        // Focus moves to the still-transparent sub list at once, so dispatchKeyEvent's bounds
	        // checks switch to it.
	        subListView.requestFocus() ;
	        
			// Each other visible row slides from its own place to the clicked row's y over 300 ms,
			// collapsing the list onto it.
			for (int i = listView.getFirstVisiblePosition(); i <= listView.getLastVisiblePosition() ; i++) {
				View view = menuAdapter.getViewAtPosition(i) ;
				if (view != finalView){
					int[] temp = new int[2] ;
					int[] to = new int[2] ;
					view.getLocationOnScreen(temp);
					finalView.getLocationOnScreen(to);
					TranslateAnimation upAnimation = new TranslateAnimation(0, 0, 0, to[1] - temp[1]) ;
			        upAnimation.setDuration(300) ;
                    view.startAnimation(upAnimation) ;
				}
			}
			
	        // The 300 ms delay matches the collapse, so the snapshot flight starts after the rows
	        // have met.
	        postDelayed(new Runnable() {
				public void run() {
					
					Bitmap bitmap = convertViewToBitmap(finalView) ;
					moveImageView.setImageBitmap(bitmap);
					moveImageView.setAlpha(1.0f);
					moveImageView.setScaleType(ImageView.ScaleType.FIT_START);
					// Scaled to 1.1 to match the selected row's enlarged size.
					moveImageView.setScaleX(1.1f);
					moveImageView.setScaleY(1.1f);
					
					int[] location1 = new int[2] ;
					int[] location2 = new int[2] ;
					moveImageView.getLocationOnScreen(location1);
					titleTextView.getLocationOnScreen(location2);
					finalView.getLocationOnScreen(fromRect);
					// Flies from the clicked row's y to the title's y; the fixed 15 px x offset
					// equals the title's left margin.
					TranslateAnimation translateAnimation = new TranslateAnimation(15, 15,fromRect[1]-location1[1]  ,location2[1]-location1[1]);
					translateAnimation.setDuration(300);
					translateAnimation.setFillAfter(true);
					moveImageView.startAnimation(translateAnimation);
					// The real row and the whole main list are hidden, leaving only the snapshot
					// on screen.
					finalView.setAlpha(0.0f);
					hideItem = finalView ;
					
					listView.setAlpha(0.0f);
					
					translateAnimation.setAnimationListener(new Animation.AnimationListener() {
						
						public void onAnimationStart(Animation paramAnimation) {
						}
						
						public void onAnimationRepeat(Animation paramAnimation) {
						}
						
						public void onAnimationEnd(Animation paramAnimation) {

							// Keys are unblocked, then the sub list slides in from its own width
							// to the left while fading in, is loaded with the chosen menu's
							// entries and selects its first one.
							isAnimate = false ;
							subListView.setAlpha(1.0f);
							AnimationSet set = new AnimationSet(false) ;
							AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
							alphaAnimation.setDuration(500);
							set.addAnimation(alphaAnimation);
							TranslateAnimation moveAnimation = new TranslateAnimation(-subListView.getWidth(), 0, 0, 0) ;
							moveAnimation.setInterpolator(new OvershootInterpolator()) ;
							moveAnimation.setDuration(500) ;
							set.addAnimation(moveAnimation) ;
							subListView.startAnimation(set) ;
							
					        subMenuAdapter.update(xgMenu.menus.get(finalPosition));
					        subListView.setSelection(0);
						}
					});
				}
			}, 300);
		}
	};
	
	private AdapterView.OnItemClickListener subListViewItemClicked = new AdapterView.OnItemClickListener() {
		
		public void onItemClick(AdapterView<?> adapterView, View paramView, int position, long arg3) {
		
			// Every entry's flag is cleared first, so the toggle below always leaves the clicked
			// entry selected and it is the only one.
			for (int i = 0; i < subMenuAdapter.getCount(); i++) {
				PelrarenMenu.SubMenu subMenu = (PelrarenMenu.SubMenu) subMenuAdapter.getItem(i) ;
				subMenu.selected = false ;
			}
			
			PelrarenMenu.SubMenu subMenu = (PelrarenMenu.SubMenu) subMenuAdapter.getItem(position) ;
			subMenu.selected = !subMenu.selected ;
			// The adapter redraws before the listener hears of the choice.
			subMenuAdapter.notifyDataSetChanged();
			if(listener != null)listener.OnSubMenuClicked(subMenu);
		}
	};
	
    public static Bitmap convertViewToBitmap(View view){
		// Measures with unspecified specs so the view takes its natural size, then builds its
		// drawing cache and passes it to Bitmap.createBitmap for the returned bitmap.
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		view.buildDrawingCache();
		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
		return bitmap;
	}

	/**
	 * Called from hide() before the slide-out animation starts.
	 */
	public interface OnMenuHideListener{
		public void onHide() ;
	}
	
	/**
	 * OnMenuClicked fires for every main-row click; OnSubMenuClicked fires after the selection
	 * flags are updated.
	 */
	public static interface OnMenuListener {
		public void OnMenuClicked(PelrarenMenu.Menu paramMenu);
		public void OnSubMenuClicked(PelrarenMenu.SubMenu paramSubMenu);
	}

	/**
	 * Lets a caller reset the idle clock; a time in the past shortens the time left before
	 * hideMenuRunnable hides the menu.
	 */
	public void setLastEventTime(long lastEventTime) {
		Log.e(TAG, "setLastEventTime");
		this.lastEventTime = lastEventTime ;
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event){
        // Every event of any action restarts the idle clock, even while the menu is gone.
        lastEventTime = System.currentTimeMillis() ;
		// Only key-down events on a visible menu are intercepted; key-up events always reach the
		// lists.
		if (getVisibility() == View.VISIBLE && event.getAction() == KeyEvent.ACTION_DOWN){
			if (isAnimate) return true ;
			Log.e(TAG, "isAnimate>>>>>>>>>>>>>>>>>>keyMMMMMMMMMMMMMMMMMMM"+ "here");
			// The bounds checks use the position and count of whichever list has focus.
			boolean subFocused = subListView.hasFocus() ;
			int position = subFocused ? subListView.getSelectedItemPosition() : listView.getSelectedItemPosition() ;
			int count = subFocused ? subMenuAdapter.getCount() : menuAdapter.getCount() ;
			Log.e(TAG, "isAnimate>>>>>>>>>>>>>>>>>>keyMMMMMMMMMMMMMMMMMMM"+ count+"position:"+position);
			// Up on the first row and down on the last are consumed so focus cannot leave the
			// list: with 5 entries, down at position 4 is swallowed. An empty list reports
			// position -1, which equals count - 1, so down is swallowed there too.
			if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && position == 0) {
				Log.e(TAG, "isAnimate>>>>>>>>>>>>>>>>>>"+"KEYCODE_DPAD_UP");
				return true ;
			}
			if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && position == count - 1) {
				Log.e(TAG, "isAnimate>>>>>>>>>>>>>>>>>>"+"KEYCODE_DPAD_DOWN");
				return true ;
			}
			// Right is always consumed; left goes one level back, and other keys fall through to
			// the focused list.
			if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT){
				return true ;
			}
			if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT){
				back() ;
				return true ;
			}
		}
		return super.dispatchKeyEvent(event) ;
	}
	
}
