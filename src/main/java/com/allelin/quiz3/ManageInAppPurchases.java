/*
 * Drives in-app purchases through the Play billing service interface (API version 3, item type
 * "inapp") and builds the purchase dialogs. tokensClick first consumes every owned purchase, then
 * buyProductsList queries prices, fills the static arrays and shows a list dialog whose rows are
 * drawn by AccessoriesAdapter. The static lists are parallel: index i of coinsIMG_list, skuList,
 * productList, descriptionList, productPriceList and products_list must all describe the same
 * product. PremiumClick shows a separate custom dialog priced through getPricePremiumPack.
 * Purchase flows start with startIntentSenderForResult, so the results arrive back at the calling
 * Activity.
 */
package com.allelin.quiz3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ManageInAppPurchases {
	
	/**
	 * Static state written by buyProductsList and read later by AccessoriesAdapter, so the adapter
	 * only works after that method has filled these fields.
	 */
	private static int[] coinsIMG_list; 
	private static ProgressDialog loadProducts;
	private static ArrayList<String> skuList;
	private static ArrayList<String> productList;
	private static ArrayList<String> descriptionList;
	private static String[] productPriceList;
	private static String[] products_list;
	private static  AlertDialog alertDialogCoins;
		
	
	/**
	 * Asks for the owned in-app items, parses each purchase JSON string for its purchaseToken and
	 * consumes it. A RemoteException or JSONException ends the loop, so purchases after the
	 * failing one stay owned.
	 */
	public static void consumeAllPurchase(IInAppBillingService mService, Activity myAct){
		Bundle ownedItems;
	    try {
	    	
	    	ownedItems = mService.getPurchases(3, myAct.getPackageName(), "inapp", null);     
	    	
	    	int response = ownedItems.getInt("RESPONSE_CODE");
	    	
	    	// Only a response code of 0 reads the purchase list; any other code leaves everything
	    	// unconsumed.
	    	if (response == 0) {
	    		   ArrayList<String> ownedSkus =
	    		      ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");

	    	    for (String thisSku : ownedSkus) {
	    	    	JSONObject object = new JSONObject(thisSku);  
    	        	String purchaseToken = object.getString("purchaseToken");
    	        	mService.consumePurchase(3, myAct.getPackageName(), purchaseToken);
	    	    }
	    	}
	    	
	    } catch (RemoteException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Fetches a buy intent for one SKU and launches it with request code 1001, while list rows use
	 * 1002, so the Activity can tell the two entry points apart by code.
	 */
	public static void buyProductById(IInAppBillingService mService, Activity myAct, String productID) {	
		
        Bundle buyIntentBundle;
		try {
			buyIntentBundle = mService.getBuyIntent(3, myAct.getPackageName(), productID, "inapp", "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
			PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
	        try {
				myAct.startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(),  Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
			} catch (IntentSender.SendIntentException e) {
				e.printStackTrace();
			}
		} catch (RemoteException e1) {
			e1.printStackTrace();
		}
	}

	
	
	/**
	 * The lists below must keep the same order and length (seven entries each), because each row
	 * position indexes all of them at once.
	 */
	public static void buyProductsList(final IInAppBillingService mService, final Activity myAct, int screen_width, int screen_height, float screen_density){
			
			// Coins pictures
			coinsIMG_list = new int[]{R.drawable.coins1, R.drawable.premium, R.drawable.coins2, R.drawable.coins3, R.drawable.coins4, R.drawable.coins5, R.drawable.coins6};
		
		
			// Product's ID
			skuList = new ArrayList<String>();
			skuList.add("320tokens");
			skuList.add("premium_pack");
			skuList.add("700tokens");
			skuList.add("1540tokens");	
			skuList.add("2500tokens");
			skuList.add("3580tokens");
			skuList.add("4800tokens");
		
			// Product's name
			productList = new ArrayList<String>();
			productList.add("320 "+ myAct.getString(R.string.coins));
			productList.add( myAct.getString(R.string.pack_premium));
			productList.add("700 "+ myAct.getString(R.string.coins));
			productList.add("1540 "+ myAct.getString(R.string.coins));
			productList.add("2500 "+ myAct.getString(R.string.coins));
			productList.add("3580 "+ myAct.getString(R.string.coins));
			productList.add("4800 "+ myAct.getString(R.string.coins));
			
			// Coments / Description
			descriptionList = new ArrayList<String>();
			descriptionList.add(myAct.getString(R.string.first_price));
			descriptionList.add(myAct.getString(R.string.joker_msg));
			descriptionList.add("+ 10%");
			descriptionList.add("+ 20%");
			descriptionList.add("+ 30%");
			descriptionList.add("+ 40%");
			descriptionList.add(myAct.getString(R.string.best_offer)+ " (+50%)");
				
			// Products sku list
			Bundle querySkus = new Bundle();
			querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
			
			Bundle skuDetails = new Bundle();
			try {
				// Single synchronous query for the details of all seven SKUs, run on the caller's
				// thread.
				skuDetails = mService.getSkuDetails(3, myAct.getPackageName(), "inapp", querySkus);
			} catch (RemoteException e2) {
				e2.printStackTrace();
			}
			
			int response = skuDetails.getInt("RESPONSE_CODE");
	    	// A non-zero code skips the dialog and shows the connection toast instead.
	    	if (response == 0) {
	    	   ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
	    	   productPriceList = new String[skuList.size()];
	    	   // Each DETAILS_LIST entry is matched back to its SKU's index, since the response
	    	   // order isn't tied to skuList. For example, productId "700tokens" lands in
	    	   // productPriceList[2]. If parsing fails, sku stays "", matches nothing and that
	    	   // price is dropped; SKUs missing from the response keep null.
	    	   for (String thisResponse : responseList) {
	    		   JSONObject object = null;
	    		   String price = "";
	    		   String sku = "";
	    	       try {
					   object = new JSONObject(thisResponse);
					   sku = object.getString("productId");
					   price = object.getString("price");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}    	       
	    	       for(String skuItem : skuList){
	    	    	   if (sku.equals(skuItem)){
		    	    	   productPriceList[skuList.indexOf(skuItem)] = price;
			    	       break;
		    	       }   	    	       
	    	       } 	     
	    	    }	    	    
	    	 
	    	    // Filling the products list
	    	    products_list = new String[skuList.size()];
	    	    // Row labels take the form "<name> - <price>", e.g. "700 <coins string> -
	    	    // <price>"; products_list also sets the adapter's row count.
	    	    for(int i=0; i < skuList.size(); i++){
	    	    	products_list[i] = productList.get(i) + " - " + productPriceList[i];
	    	    }
	    	    
	    	    AccessoriesAdapter myAccessoriesAdapter = new AccessoriesAdapter(skuList, myAct, mService, productList, screen_width, screen_height, screen_density);
	    	    
					
				// Products dialog
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(myAct);
										
				// setItems makes the dialog build a ListView; the empty listener is there because
				// row clicks are handled by the adapter's own listeners.
				alertDialogBuilder.setItems(products_list, new DialogInterface.OnClickListener() {         
					public void onClick(DialogInterface dialog, int id) {
					}});
						        		
		        alertDialogCoins = alertDialogBuilder.create();
		        alertDialogCoins.setCanceledOnTouchOutside(false);
		        // The list view and button are read only after show(), once the dialog has built
		        // its views.
		        alertDialogCoins.show();
		        		        
        		ListView lv = alertDialogCoins.getListView();
        		lv.setDivider(null);
        		lv.setDividerHeight(0);
        		
        		// Swaps the plain string adapter for one that draws image, name, description and
        		// price per row.
        		lv.setAdapter(myAccessoriesAdapter);
		      		        		
        		Button cancelBtn = alertDialogCoins.getButton(AlertDialog.BUTTON_POSITIVE);
        		MyUtilities.ApplyLayoutParams(cancelBtn,"LLP", screen_height/12, screen_width/10, -1, -1, -1, -1, -1);
        		// Pixel size is turned into sp by dividing by density, with integer division
        		// first: width 1080 and density 3 give 60 / 3 = 20sp.
        		cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float)(screen_width/18) / screen_density);
		        cancelBtn.setTextColor(ContextCompat.getColor(myAct.getApplicationContext(), android.R.color.black));
		        cancelBtn.setBackgroundResource(R.drawable.coins_ronds_white);
		        		        
	    	}
		    else{
	    		Toast.makeText(myAct.getApplicationContext(), myAct.getString(R.string.verify_connexion), Toast.LENGTH_SHORT).show();				        				        	
	    	  }
	    			
	}
	
	/**
	 * Shows a non-cancelable progress panel around the two calls below; since both run
	 * synchronously, it is dismissed as soon as the list dialog has been shown or the toast
	 * raised.
	 */
	public static void tokensClick(IInAppBillingService mService, Activity myAct, int screen_width, int screen_height, float screen_density){

    	loadProducts = new ProgressDialog(myAct, android.R.style.Theme_Panel);
    	loadProducts.setCancelable(false);
		loadProducts.setCanceledOnTouchOutside(false);
		loadProducts.show();
			
		// Consuming first lets token packs bought earlier be bought again before the list appears.
		consumeAllPurchase(mService, myAct); 
		buyProductsList(mService, myAct, screen_width, screen_height, screen_density);    		
		
    	loadProducts.dismiss();
	}
	

	/**
	 * Builds an untitled, transparent-background dialog from gift_layout_coins_ronds, with each
	 * part sized from screen dimensions. The close and OK items hand the click, the service and
	 * this dialog to MyUtilities.ApplyAnimation with different animation and action names.
	 */
	public static void PremiumClick(final IInAppBillingService mService, final Activity myAct, int screen_width, int screen_height, float screen_density){
		final Dialog dialog = new Dialog(myAct);		
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    	dialog.setCanceledOnTouchOutside(false);
		
 		LayoutInflater inflater = myAct.getLayoutInflater();
		// Inflated with no parent; its layout params are supplied later by setContentView.
		@SuppressLint("InflateParams") View giftView = inflater.inflate(R.layout.gift_layout_coins_ronds, null);
		
		// Premium pack seller
		LinearLayout item_top = (LinearLayout)giftView.findViewById(R.id.item_gift_top);  
		MyUtilities.ApplyLayoutParams(item_top,"LLP", screen_height/8, screen_width/3*2, -1, -1, -1, -1, -1);
        
		
		LinearLayout item_down = (LinearLayout)giftView.findViewById(R.id.item_gift_down);  
		MyUtilities.ApplyLayoutParams(item_down,"LLP", screen_height/8, screen_width/3*2, -1, -1, -1, -1, -1);
        item_down.setBackgroundResource(R.drawable.item_down_orange_light);
		
        
        TextView jokerMsg = (TextView) giftView.findViewById(R.id.joker_msg);
		jokerMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float)(screen_width/25) / screen_density);
		jokerMsg.setTextColor(ContextCompat.getColor(myAct.getApplicationContext(), R.color.holo_orange_light));
		// The price is fetched synchronously from the billing service while the dialog is being
		// built.
		jokerMsg.setText(myAct.getString(R.string.joker_msg)+ getPricePremiumPack(myAct.getPackageName(), mService));
		MyUtilities.ApplyLayoutParams(jokerMsg,"LLP", -1, -1, 0, screen_height/60, 0, 0, -1);
		
									
		TextView jokerTokenTxt = (TextView) giftView.findViewById(R.id.joker_token_txt);
		jokerTokenTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float)(screen_width/25) / screen_density);
		Typeface tfForApp = Typeface.createFromAsset(myAct.getAssets(), "fonts/governor.ttf");
	    jokerTokenTxt.setTypeface(tfForApp);
		// The token text and the button are hidden, so the layout shows only the message, the
		// image and the close and OK items.
		jokerTokenTxt.setVisibility(View.GONE);		
		        	    
 		
 		ImageView jokerTokenImg = (ImageView) giftView.findViewById(R.id.joker_token_img);
		MyUtilities.ApplyLayoutParams(jokerTokenImg,"LLP", -1, -1, 0, screen_height/50, 0, screen_height/60, -1);
		jokerTokenImg.setImageResource(R.drawable.premium);
	       	       
		//Button  
		Button jokerPremiumBtn = (Button) giftView.findViewById(R.id.joker_premium_btn);
        jokerPremiumBtn.setVisibility(View.GONE); 
        
		// downClose
		LinearLayout item_down_close = (LinearLayout)giftView.findViewById(R.id.item_gift_close);  
		MyUtilities.ApplyLayoutParams(item_down_close,"LLP", screen_height/13, screen_height/13, screen_height/50, screen_height/50,screen_height/30,screen_height/50, -1);

		item_down_close.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
              MyUtilities.ApplyAnimation(mService, myAct, v, "anim_fadein", "click_item_close", null, false, -1, dialog);
            }
          });
				
		// downOK
		LinearLayout item_down_ok = (LinearLayout)giftView.findViewById(R.id.item_gift_ok);  
		MyUtilities.ApplyLayoutParams(item_down_ok,"LLP", screen_height/13, screen_height/13, screen_height/30, screen_height/50,screen_height/50,screen_height/50, -1);
		
		item_down_ok.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		MyUtilities.ApplyAnimation(mService, myAct, v, "anim_fadeout", "click_premium_item_ok", null, false, -1, dialog);
        	}});
		
		// Dialog is two thirds of the width and five elevenths of the height, with integer steps:
		// 1080x1920 gives 360*2 = 720 by 174*5 = 870 pixels.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screen_width/3*2, screen_height/11*5);
		dialog.setContentView(giftView, lp);
		
		dialog.show();
	}
	
	/**
	 * Queries details for "premium_pack" alone and returns the price of the first entry whose
	 * productId contains that text. The fixed string "3,59 €" is returned when the response code
	 * is non-zero or no entry matches.
	 */
	public static String getPricePremiumPack(String packageName, IInAppBillingService mService){
		ArrayList<String> skuList = new ArrayList<String> (); 
	    skuList.add("premium_pack");
	    Bundle querySkus = new Bundle();
	    querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
	    Bundle skuDetails = null ;
	    try {
			skuDetails = mService.getSkuDetails(3, packageName, "inapp", querySkus);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	    
	    
	    int response = skuDetails.getInt("RESPONSE_CODE");
	    if (response == 0) {
	       ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
	       
	       for (String thisResponse : responseList) {
	           JSONObject object = null;
			   try {
				   object = new JSONObject(thisResponse);
			   } catch (JSONException e) {
				e.printStackTrace();
			   }
			   String sku = null;
			   try {
				sku = object.getString("productId");
			} catch (JSONException e) {
				e.printStackTrace();
			   }
			   String price = null;
			   try {
				price = object.getString("price");
			   } catch (JSONException e) {
				e.printStackTrace();
			   }
	           if (sku.contains("premium_pack")) 
	        	   return price;
	       }
	    }   
	  return "3,59 \u20ac";
	}
	
	
	
	/**
	 * Holds a row's child views; it is stored as the row's tag so recycled rows skip findViewById.
	 */
	private static class AccessoriesViewHolder
	{
		public ImageView tokenImg;
		public TextView tokenTxT;
		public TextView descTxT;
		public TextView price;
		public ImageView go;
	}
	
	/**
	 * Row count and labels come from the static products_list, and images, descriptions and prices
	 * from the other static lists, all read by position; only names come from the list passed in.
	 */
	static class AccessoriesAdapter extends BaseAdapter
	{
		IInAppBillingService mService;
		ArrayList<String> skuproductlist;
		Activity currentAct;
		int screen_width;
		float screen_density;
		private ArrayList<String> productList;
		
		public AccessoriesAdapter(ArrayList<String> productSkus, Activity myAct, IInAppBillingService myService, ArrayList<String> prodList, int sc_width, int sc_height, float sc_density){
			skuproductlist = productSkus;
			this.currentAct = myAct;
			this.mService = myService;
			this.screen_width = sc_width;
			this.screen_density = sc_density;
			this.productList = prodList;
		}

		@Override
		public int getCount() { return products_list.length;}

		@Override
		public String getItem(int position) { return products_list[position];}

		@Override
		public long getItemId(int position) { return position;}

		/**
		 * Rows are reused, so every field and the click listener are set again on each call, both
		 * for new and recycled views.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			AccessoriesViewHolder holder;
			if (convertView == null)
			{
				convertView = currentAct.getLayoutInflater().inflate(R.layout.listitem, parent, false);
				holder = new AccessoriesViewHolder();
								
				holder.tokenImg = (ImageView) convertView.findViewById(R.id.flag_img);
				holder.tokenTxT = (TextView) convertView.findViewById(R.id.productName);
				holder.descTxT = (TextView) convertView.findViewById(R.id.prodDesc);
				holder.price = (TextView) convertView.findViewById(R.id.price);
				holder.go = (ImageView)  convertView.findViewById(R.id.lvl_logo_img2);
				
				convertView.setTag(holder);
			}
			else
			{
				holder = (AccessoriesViewHolder) convertView.getTag();
			}
			
			// Picture
			Picasso.with(currentAct.getApplicationContext())
			.load(coinsIMG_list[position])
			.resize(screen_width/12, screen_width/12)
			.into(holder.tokenImg);

			// Text sizes scale with width but are capped for large screens: 1080 pixels at density
			// 3 give 49 / 3 ≈ 16.3sp and 36 / 3 = 12sp, while 2560 at density 2 gives 58sp,
			// clipped to 22.
			float text_big_size = (float)(screen_width/22) / screen_density;
		    float text_small_size = (float)(screen_width/30) / screen_density;
			  
		    if (text_big_size > 22.0f) {
				text_big_size = 22.0f;
			}
		    
		    if (text_small_size > 16.0f) {
				text_small_size = 16.0f;
			}
		    
		    holder.tokenTxT.setText(productList.get(position));
		    holder.tokenTxT.setTextSize(TypedValue.COMPLEX_UNIT_SP, text_big_size);
					
			holder.descTxT.setText(descriptionList.get(position));
			holder.descTxT.setTextSize(TypedValue.COMPLEX_UNIT_SP, text_small_size);
			
			holder.price.setText(productPriceList[position]);
			holder.price.setTextSize(TypedValue.COMPLEX_UNIT_SP, text_big_size);
			holder.price.setTypeface(null, Typeface.BOLD);
			
			// Picture
			Picasso.with(currentAct.getApplicationContext())
			.load(R.drawable.google)
			.resize(screen_width/16, screen_width/16)
			.into(holder.go);
						
			MyUtilities.ApplyLayoutParams(holder.go,"LLP", screen_width/15, screen_width/15, -1, -1, -1, -1, -1);
         	
         	// The listener captures this call's position, so the SKU bought is
         	// skuproductlist.get(position) for the row as last bound; it launches with request
         	// code 1002.
         	convertView.setOnClickListener(new View.OnClickListener() {         	
              @Override
              public void onClick(View v) {
              	       
                  try {
                      String currentSku = skuproductlist.get(position);
                      Bundle buyIntentBundle = mService.getBuyIntent(3, currentAct.getPackageName(), currentSku, "inapp","bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
              		  PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                      try {
  						currentAct.startIntentSenderForResult(pendingIntent.getIntentSender(), 1002,  new Intent(),  Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
  					} catch (IntentSender.SendIntentException e) {
  						e.printStackTrace();
  					}                        
        	      } catch (RemoteException e) {
        	    	  e.printStackTrace();
        	      }
              	}
             });							
			    
			return convertView;
		} 
	}
	
	
	
}
