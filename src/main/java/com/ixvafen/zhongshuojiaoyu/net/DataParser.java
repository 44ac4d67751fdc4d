/*
 * Sends each backend call as a Volley StringRequest built from the caller's HTTP method and url,
 * and reports the outcome to the caller's Handler. Each request method pairs a success listener
 * with an error listener that logs and shows a toast, then passes the request to add. The success
 * listener is either a named listener class or an inline parser that reads status.succeed and
 * posts a Message whose what code identifies the call. add builds the one static queue on first
 * use and tags each request with its Context, so cancel can drop a finishing screen's requests.
 * Inline parsers clean every body with removeBOM and then outerObject before org.json parses it.
 */
package com.ixvafen.zhongshuojiaoyu.net;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonObject;
import com.loopj.android.http.AsyncHttpClient;
import com.ixvafen.zhongshuojiaoyu.global.DataConstants;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络数据解析
 */
public class DataParser {

	/**
	 * Private, so the class is never instantiated; every member is static and is reached through
	 * the class name.
	 */
	private DataParser() {
	}

	/**
	 * A second HTTP client besides the Volley queue, shared by the whole class. Its limits are set
	 * once, in the static block below, when the class is first loaded.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();
	/**
	 * The one queue that every method adds its request to (see add), made on the first request
	 * with the application Context, so that cancel() reaches every request still pending.
	 */
	private static RequestQueue mRequestQueue;

	static {
		// These limits apply to every call made through this client: the general timeout first,
		// then the connect and response timeouts one by one, then a cap of 20 open connections at
		// a time.
		client.setTimeout(15);
		client.setConnectTimeout(15);
		client.setMaxConnections(20);
		client.setResponseTimeout(20);
	}

	/** 取消访问：界面关闭（finish 或销毁）时取消它发出的请求；只是暂停的界面留着请求，回到它时仍收到回复 */
	public static void cancel(Context mContext) {
		// A Context that is not an Activity, such as an application Context, never cancels
		// anything here. A null queue means no request has been added yet, so there is nothing to
		// cancel and the call returns quietly.
		if (mRequestQueue != null && mContext instanceof Activity
				&& (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed())) {
			// Volley matches requests by tag, so only requests that this same screen sent are
			// cancelled.
			mRequestQueue.cancelAll(mContext);
		}
	}

	/** 把请求加进共用的队列（第一次时用应用的 Context 建它），以发出它的 Context 为标记，供 cancel 取消 */
	private static void add(Context mContext, StringRequest sr) {
		// The queue is built only on the first add. It uses the application Context so that the
		// shared queue holds no reference to whichever screen happened to send first.
		// Volley.newRequestQueue also starts the queue's dispatchers, so requests added later run
		// at once.
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
		}
		// The tag is the same object that cancel passes to cancelAll. A request is therefore
		// cancelled only along with the screen that sent it, and the tag keeps that Context
		// referenced until the request is delivered or dropped.
		sr.setTag(mContext);
		// After this, Volley runs the network call off the main thread and delivers both listener
		// callbacks on the main thread. That is why the listeners in this class can show Toasts
		// and call the Handler directly.
		mRequestQueue.add(sr);
	}

	/** 首页轮播图 */
	public static void getSlides(final Context mContext, int method,
			String url, JsonObject json, final Handler handler) {
		// All success handling belongs to SlideListListener, which is built with the same handler
		// and Context. This method supplies only the request itself and the shared failure path.
		StringRequest sr = new StringRequest(method, url,
				new SlideListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						// arg0.getMessage() can be null, in which case the log line reads
						// "ErrorResponse=null". The toast text is fixed and says nothing about
						// what actually went wrong.
						ToolsUtil.print("----", "ErrorResponse="+arg0.getMessage());
						// This path sends nothing to handler, so the caller receives no message on failure.
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}

	/** 获取用户频道列表 */
	public static void getChannels(final Context mContext, int method,
			String url, JsonObject json, final Handler handler) {
		// ChannelListListener receives the reply and the handler to post to. Only the listener
		// class sets this method apart from its neighbours.
		StringRequest sr = new StringRequest(method, url,
				new ChannelListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						// Volley calls this for a timeout, for lack of a connection, and for any
						// reply whose HTTP status is outside 2xx. Each case produces the same log
						// line and the same fixed toast, and no Message reaches the handler.
						ToolsUtil.print("----", "ErrorResponse="+arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/**
	 * This is the same request shape as getChannels, but ChannelListListener2 posts the channels under
	 * 0x2111 instead of 8192.
	 */
	public static void getChannels2(final Context mContext, int method,
			String url, JsonObject json, final Handler handler) {
		// Apart from the listener class, everything matches getChannels, so both calls share one
		// queue and are cancelled together with the screen that sent them.
		StringRequest sr = new StringRequest(method, url,
				new ChannelListListener2(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----", "ErrorResponse="+arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/**
	 * The reply is read by ShouYeProductArrayListener. getShouYeCategories1 below is the variant
	 * that expects the products under a different key.
	 */
	public static void getShouYeCategories(final Context mContext, int method,
			String url, JsonObject json, final Handler handler) {
		StringRequest sr = new StringRequest(method, url,
				new ShouYeProductArrayListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----", "ErrorResponse="+arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/**
	 * Variant of getShouYeCategories that reads the products from data.productlist rather than
	 * from a bare data array; both post 8193.
	 */
	public static void getShouYeCategories1(final Context mContext, int method,
			String url, JsonObject json, final Handler handler) {
		// Only the listener class differs from getShouYeCategories; the queue, the tag and the
		// failure path are the same.
		StringRequest sr = new StringRequest(method, url,
				new ShouYeProductListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----", "ErrorResponse="+arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}

	/** 获取视频 */
	public static void getVideoList(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// VideoListListener parses the reply and posts to handler; the error path below is the one
		// shared by every call in this class.
		StringRequest sr = new StringRequest(method, url,
				new VideoListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----", "ErrorResponse="+arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 获取视频详情 */
	public static void getVideos(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// VideoDetailListener receives the reply. Requests from one screen all share its Context
		// as tag, so this and any list request it made are cancelled together.
		StringRequest sr = new StringRequest(method, url,
				new VideoDetailListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----", "ErrorResponse="+arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 收藏或取消收藏视频 */
	public static void addOrDeleteShiPinFavorite(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// Unlike the list calls, this one parses its reply inline. The reply counts as success
		// only when status.succeed reads as "1"; status.message then goes to the handler under
		// 8199. Any other succeed value shows status.message as a toast instead, and the handler
		// hears nothing.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {
						
						// A leading U+FEFF mark, if the body has one, is removed before
						// outerObject looks for braces.
						String json = removeBOM(arg0);
						// keep only the outermost JSON object; a body without one fails below as a JSONException
						String json_str = outerObject(json);
						JSONObject json_object;
						try {
							// This throws JSONException for an empty or malformed body. The catch
							// below only prints the stack trace, so neither a Message nor a toast
							// follows.
							json_object = new JSONObject(json_str);
							// getJSONObject throws if status is missing or is not an object, which
							// also ends in the catch.
							JSONObject status = json_object.getJSONObject("status");
							// Android's org.json getString turns any non-null value into text.
							// succeed may therefore arrive as the number 1 or the string "1" and
							// still match below. A value of true, or 1.0, gives "true" or "1.0"
							// and counts as failure.
							String succeed = status.getString("succeed");
							// message is read before the branch. A reply without status.message
							// therefore throws even when succeed is "1", and the success Message
							// is lost along with any toast.
							String message = status.getString("message");
							if (succeed.equals("1")) {
								// A fresh Message with only what and obj set; arg1 and arg2 stay
								// 0.
								Message msg = new Message();
								msg.what = 8199;
								msg.obj = message;
								handler.sendMessage(msg);
							} else {
								// This reads the same field as message above, so the toast shows
								// the server's own wording.
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----", "ErrorResponse="+arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 判断视频是否收藏 */
	public static void isShiPinFavorite(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// On success, data.is_favorite is posted under 8201, and obj holds it as an Integer. If
		// the data object or the field is missing, the call throws and nothing is posted.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {
						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								// getInt accepts a number or a numeric string. For example,
								// {"status":{"succeed":1,"message":"ok"},"data":{"is_favorite":"0"}}
								// gives 0.
								int is_favorite = json_object.getJSONObject("data").getInt("is_favorite");
								Message msg = new Message();
								msg.what = 8201;
								// int is autoboxed here, so the handler must read obj as an
								// Integer, not as a String.
								msg.obj = is_favorite;
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----", "ErrorResponse="+arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}

	/** 获取视频评论 */
	public static void getDiscussList(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// DiscussListListener parses the reply; this method adds only the request, its tag and the
		// error toast.
		StringRequest sr = new StringRequest(method, url,
				new DiscussListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----", "ErrorResponse="+arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}

	/** 用户退出登录 */
	public static void quitLogin(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// On success the handler receives 8195 with arg1 set to 1 and obj left null. On any other
		// succeed value a fixed toast appears instead of the server's message.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {
						
						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						// The trimmed body is logged before parsing, so even a reply that fails to
						// parse appears in the log.
						ToolsUtil.print("----", "退出登录json==="+json_str);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								Message msg = new Message();
								// arg1 is the only payload in this Message.
								msg.arg1 = 1;
								msg.what = 8195;
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								// The text is fixed, so the server's reason never reaches the user
								// in this path.
								Toast.makeText(mContext, "退出失败", Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----", "ErrorResponse="+arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 发布视频评论 */
	public static void FaBuShiPinPingLun(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// Same inline shape as the favorite calls: status.message is posted under 8210 when
		// succeed is "1", and shown as a toast otherwise.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {
						
						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								Message msg = new Message();
								msg.what = 8210;
								msg.obj = message;
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----", "ErrorResponse="+arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}

	/** 获取图文列表 */
	public static void getArticleList(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// ArticleListListener handles the reply; failures end in the shared log-and-toast path.
		StringRequest sr = new StringRequest(method, url,
				new ArticleListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----", "ErrorResponse="+arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 获取图文 */
	public static void getArticles(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// ArticleDetailListener handles the reply, which is posted to the same handler the caller
		// passed in.
		StringRequest sr = new StringRequest(method, url,
				new ArticleDetailListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----", "ErrorResponse="+arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 收藏或取消收藏图文 */
	public static void addOrDeleteTuWenFavorite(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// Mirrors addOrDeleteShiPinFavorite for articles; only the what code differs, 8200 here.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {
						
						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								Message msg = new Message();
								msg.what = 8200;
								msg.obj = message;
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----", "ErrorResponse="+arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 判断图文是否收藏 */
	public static void isTuWenFavorite(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// Mirrors isShiPinFavorite; data.is_favorite arrives as an Integer in obj, but under 8208.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {
						
						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								int is_favorite = json_object.getJSONObject("data").getInt("is_favorite");
								Message msg = new Message();
								msg.what = 8208;
								msg.obj = is_favorite;
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----", "ErrorResponse="+arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 发布图文评论 */
	public static void FaBuTuWenPingLun(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// status.message is posted under 8209. The video comment call uses 8210, so one handler
		// can receive both and still tell them apart.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {
						
						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								Message msg = new Message();
								msg.what = 8209;
								msg.obj = message;
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----", "ErrorResponse="+arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}

	/** 图文/商品 评论列表 */
	public static void getCommentList(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// CommentListListener reads the reply; the request carries only the method and url given
		// by the caller.
		StringRequest sr = new StringRequest(method, url,
				new CommentListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----", "ErrorResponse="+arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 图文/商品 回复列表 */
	public static void getReplyList(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// ReplyListListener reads the reply; its failure path is identical to the others.
		StringRequest sr = new StringRequest(method, url,
				new ReplyListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----", "ErrorResponse="+arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 视频回复列表 */
	public static void getShiPinReplyList(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// ShiPinReplyListListener reads the reply; the handler passed in here is the one it posts
		// to.
		StringRequest sr = new StringRequest(method, url,
				new ShiPinReplyListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----", "ErrorResponse="+arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}

	/** 获取商品分类 */
	public static void getCategories(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// CategoryListListener reads the reply. getCategories2 below sends the same request with
		// another listener.
		StringRequest sr = new StringRequest(method, url,
				new CategoryListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----", "ErrorResponse="+arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/**
	 * This is the same request as getCategories, but CategoryListListener2 posts the categories under
	 * 0x3111 instead of 0x3004.
	 */
	public static void getCategories2(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// Only the listener class, CategoryListListener2, differs from getCategories.
		StringRequest sr = new StringRequest(method, url,
				new CategoryListListener2(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----", "ErrorResponse="+arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}

	/** 商城分类 */
	public static void getShangChengCategories(final Context mContext,
			int method, String url, JsonObject json,final Handler handler) {
		// ShangChengProductListListener reads the reply; this method supplies the shared error
		// path and the tag.
		StringRequest sr = new StringRequest(method, url,
				new ShangChengProductListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----", "ErrorResponse="+arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);

	}
	
	/** 判断商品是否收藏 */
	public static void isChanPinFavorite(final Context mContext, int method,
					String url, JsonObject json,final Handler handler) {
		// Posts data.is_favorite as an Integer under 12293 when succeed is "1". A missing data
		// field ends in the catch, with no Message and no toast.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {
						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								int is_favorite = json_object.getJSONObject("data").getInt("is_favorite");
								Message msg = new Message();
								msg.what = 12293;
								msg.obj = is_favorite;
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----", "ErrorResponse="+arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}

	/** 我的收货地址 */
	public static void getAddresses(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// AddressListListener reads the reply and posts to handler.
		StringRequest sr = new StringRequest(method, url,
				new AddressListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----", "ErrorResponse="+arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 添加到购物车 */
	public static void getAddShopCart(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// status.message is posted under 12291 on success. getXiuGaiNum and getAddOrder post the
		// same what code, so a handler that uses more than one of them must look at obj or arg1 as
		// well.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {
						
						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								Message msg = new Message();
								msg.what = 12291;
								msg.obj = message;
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----", "ErrorResponse="+arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	/** 商品服务修改数量 */
	public static void getXiuGaiNum(final Context mContext, int method,
			String url, JsonObject json,final Handler handler,final int num) {
		// Identical in shape to getAddShopCart, except that the success Message carries the
		// caller's own num rather than anything from the reply.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {

						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object
									.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								Message msg = new Message();
								msg.what = 12291;
								// The count the caller passed in is sent back as text. For num 3,
								// obj is "3".
								msg.obj = num+"";
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 生成订单 */
	public static void getAddOrder(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// Both outcomes reach the handler under 12291. On success, arg1 is 1 and obj is
		// data.charge. On failure, arg1 stays 0 and obj is status.message.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {

						// The raw body is logged before the BOM and the surrounding text are
						// stripped.
						ToolsUtil.print("----", "tianjia dingdan  json =  =============   "
								+ arg0);
						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object
									.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								JSONObject object = json_object
										.getJSONObject("data");
								// If charge is a JSON object, getString returns its JSON text,
								// which is passed on unchanged as a String.
								String charge = object.getString("charge");
								Message msg = new Message();
								msg.what = 12291;
								msg.obj = charge;
								msg.arg1 = 1;
								// This marks success. The failure branch below leaves arg1 at the
								// new Message's default of 0, so a handler can test arg1 == 1 to
								// choose between charge and error text.
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								// Unlike most calls here, the failure is not shown as a toast; the
								// server's text goes to the handler, which decides how to show it.
								Message msg = new Message();
								msg.what = 12291;
								msg.obj = errdesc;
								handler.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}

	/** 获取地区数据 */
	public static void getAreas(final Context mContext, int method,
			String url, JsonObject json,final Handler handler,final int i) {
		// The extra int i is handed to AreaListListener along with the handler and Context; what
		// it selects is decided there.
		StringRequest sr = new StringRequest(method, url,
				new AreaListListener(i, handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 增加收货地址 */
	public static void addAddress(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// status.message is posted under 20487 when succeed is "1"; otherwise it is shown as a
		// toast.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {

						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object
									.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								Message msg = new Message();
								msg.what = 20487;
								msg.obj = message;
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 添加设备号 */
	public static void addIMEI(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// Same inline shape and the same what code, 20487, as addAddress, so a handler serving
		// both cannot tell them apart by what alone.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {

						final String json = removeBOM(arg0);
						final String json_str = outerObject(json);
						JSONObject json_object;
						// The trimmed reply is logged before parsing, so a reply that does not
						// parse is still visible.
						ToolsUtil.print("----", "添加设备号返回："+json_str);
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object
									.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								Message msg = new Message();
								msg.what = 20487;
								msg.obj = message;
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 修改收货地址信息 */
	public static void editAddress(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// status.message is posted under 20488 on success; a failure shows as a toast and sends no
		// Message.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {

						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object
									.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								Message msg = new Message();
								msg.what = 20488;
								msg.obj = message;
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 默认收货地址 */
	public static void AddressMoRen(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// status.message is posted under 20489 on success; otherwise the server text is shown as a
		// toast.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {

						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object
									.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								Message msg = new Message();
								msg.what = 20489;
								msg.obj = message;
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 购物车列表 */
	public static void ShopCart(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// ShopCartListListener reads the reply; this method supplies the queue entry and the
		// failure toast.
		StringRequest sr = new StringRequest(method, url,
				new ShopCartListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 删除收货地址 */
	public static void AddressDelete(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// status.message is posted under 20496 when succeed is "1"; any JSON problem ends silently
		// in the catch.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {

						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object
									.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								Message msg = new Message();
								msg.what = 20496;
								msg.obj = message;
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 获取订单列表 */
	public static void getOrders(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// ShangChengOrderListListener reads the reply and posts to the handler passed in.
		StringRequest sr = new StringRequest(method, url,
				new ShangChengOrderListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}

	/** 取消订单2 */
	public static void quxiaodingdan(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// status.message is posted under 20519 on success. quxiaodingdan1 below is the same call
		// shape with 20521.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {

						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object
									.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								Message msg = new Message();
								msg.what = 20519;
								msg.obj = message;
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----", "ErrorResponse="+arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	/** 取消订单1 */
	public static void quxiaodingdan1(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// Identical to quxiaodingdan except for the what code, 20521, so a screen can tell which
		// cancel path answered.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {

						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object
									.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								Message msg = new Message();
								msg.what = 20521;
								msg.obj = message;
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 删除订单 */
	public static void shanchudingdan(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// status.message is posted under 20520 on success, and shown as a toast otherwise.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {

						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object
									.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								Message msg = new Message();
								msg.what = 20520;
								msg.obj = message;
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 收藏或取消收藏商品/图文 */
	public static void addOrDeleteFavorite(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// Shared by products and articles; status.message is posted under 12290 on success.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {

						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object
									.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								Message msg = new Message();
								msg.what = 12290;
								msg.obj = message;
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 获取商品收藏列表 */
	public static void getProductionFavoriteList(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// ProductFavoriteListListener reads the reply; failures reach only the log and a toast.
		StringRequest sr = new StringRequest(method, url,
				new ProductFavoriteListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 批量或者单个删除商品收藏列表 */
	public static void deleteFavoriteList(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// status.message is posted under 20499 on success, and shown as a toast when succeed is
		// anything else.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {

						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						// The trimmed reply is logged before parsing. deleteShiPinFavoriteList
						// logs under the same label, so the log alone does not show which call it
						// came from.
						ToolsUtil.print("----", "ShangPin JSON = " + json_str);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object
									.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								Message msg = new Message();
								msg.what = 20499;
								msg.obj = message;
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 获取视频收藏列表 */
	public static void getShiPinFavoriteList(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// ShiPinFavoriteListListener reads the reply and posts to handler.
		StringRequest sr = new StringRequest(method, url,
				new ShiPinFavoriteListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 批量或者单个删除视频收藏列表 */
	public static void deleteShiPinFavoriteList(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// Same shape as deleteFavoriteList, but success is posted under 20501.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {

						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						ToolsUtil.print("----", "ShangPin JSON = " + json_str);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object
									.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								Message msg = new Message();
								msg.what = 20501;
								msg.obj = message;
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 获取图文收藏列表 */
	public static void getArticleFavoriteList(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// ArticleFavoriteListListener reads the reply; this method supplies the request, its tag
		// and the error path.
		StringRequest sr = new StringRequest(method, url,
				new ArticleFavoriteListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 批量或者单个删除图文收藏列表 */
	public static void deleteArticleFavoriteList(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// status.message is posted under 20503 on success; no reply text is logged on this path.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {

						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object
									.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								Message msg = new Message();
								msg.what = 20503;
								msg.obj = message;
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	/** 完善用户名称 */
	public static void getNickName(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// status.message is posted under 20504 when succeed is "1", and shown as a toast
		// otherwise.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {

						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object
									.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								Message msg = new Message();
								msg.what = 20504;
								msg.obj = message;
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 获取订单技师详情 */
	public static void getConfirmOrder(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// ConfirmOrderListener reads the reply and posts to the handler given here.
		StringRequest sr = new StringRequest(method, url,
				new ConfirmOrderListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 获取商品详情 */
	public static void getShangPinDetail(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// ShangPinDetailListener reads the reply; failures end in the shared log and toast.
		StringRequest sr = new StringRequest(method, url,
				new ShangPinDetailListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 删除购物车 */
	public static void deshopcart(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// status.message is posted under 16387 on success, and shown as a toast otherwise.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {
						// The raw body goes to standard output with no newline, before any
						// cleanup, so consecutive replies run together in the output.
						System.out.print("" + arg0);
						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object
									.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								Message msg = new Message();
								msg.what = 16387;
								msg.obj = message;
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 分问说列表 */
	public static void getshuoshuolist(final Context mContext, int method,
			String url, final Handler handler) {
		// Unlike most methods here, the signature has no JsonObject parameter. TalkListListener
		// reads the reply.
		StringRequest sr = new StringRequest(method, url,
				new TalkListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	/** 我的说说列表 */
	public static void getMyshuoshuolist(final Context mContext, int method,
			String url, final Handler handler) {
		// Same signature as getshuoshuolist; MyTalkListListener reads the reply.
		StringRequest sr = new StringRequest(method, url,
				new MyTalkListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	/** 回复说说删除 */
	public static void getShuoshuohuifu(final Context mContext, int method,
			String url, final Handler handler) {
		// On success 16416 is posted with no server text at all; only a failure shows
		// status.message, as a toast.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {

						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object
									.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								Message msg = new Message();
								msg.what = 16416;
								// obj is set to an empty String rather than left null.
								msg.obj = "";
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 留言内容删除 */
	public static void ShuoShuoliuyan(final Context mContext, int method,
			String url, final Handler handler) {
		// On success 4131 is posted with an empty String in obj; a failure shows status.message as
		// a toast.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {
						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object
									.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								Message msg = new Message();
								msg.what = 4131;
								msg.obj = "";
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 发布说说 */
	public static void Fabushuoshuolist(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// Posts under DataConstants.MSG_FABUSHUOSHUO rather than a literal, so the handler must
		// compare against that same constant.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {

						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object
									.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								Message msg = new Message();
								msg.what = DataConstants.MSG_FABUSHUOSHUO;
								msg.obj = message;
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	/** 点赞说说 */
	public static void ZanShuoShuo(final Context mContext, int method,
			String url, final Handler handler) {
		// Posts two like counts from data under 16418 and stores one of them in a shared static. A
		// missing talk_good or reply_good throws before anything is posted.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {

						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object
									.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								JSONObject data = json_object
										.getJSONObject("data");
								// The talk count is kept in the shared static and also travels with
								// the message, so that each like reads the count of its own reply.
								DataConstants.A8_ZAN_NUM = data
										.getString("talk_good");

								// 16418 is posted only by this method in this class, so a handler
								// can read the counts without any other check.
								Message msg1 = new Message();
								msg1.what = 16418;
								// The reply count travels in obj as a String, and beside the talk
								// count in the message's data.
								msg1.obj = data.getString("reply_good") + "";
								// getData creates the Bundle on first use, so no setData call is
								// needed. The talk count is read back from the static just
								// written, so it equals data.talk_good as text.
								msg1.getData().putString("talk_good", DataConstants.A8_ZAN_NUM);
								// obj + "" gives the same text again. For example, reply_good 7
								// puts "7" in obj and under the "reply_good" key.
								msg1.getData().putString("reply_good", msg1.obj + "");
								handler.sendMessage(msg1);
							} else {
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	/** 删除说说 */
	public static void ShanhuoShuo(final Context mContext, int method,
			String url, final Handler handler) {
		// status.message is posted under 4130 on success; 4131 belongs to ShuoShuoliuyan, so the
		// two delete calls stay distinct.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {

						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object
									.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								Message msg = new Message();
								msg.what = 4130;
								msg.obj = message;
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	/** 获取合作门店列表 */
	public static void getCooperateStore(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// CooperativeStoreListListener reads the reply and posts to the handler.
		StringRequest sr = new StringRequest(method, url,
				new CooperativeStoreListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 获取门店商品列表 */
	public static void getStoreProducts(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// StoreProductListListener reads the reply; this method only queues the request.
		StringRequest sr = new StringRequest(method, url,
				new StoreProductListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 获取技师列表 */
	public static void getJiShi(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// XuanZeJiShiListListener reads the reply; the request carries just method and url.
		StringRequest sr = new StringRequest(method, url,
				new XuanZeJiShiListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}

	/**
	 * 加入技师联盟列表
	 */
	public static void getSeniorTechnician(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// WenXiuShiListListener reads the reply; failures end in the shared path.
		StringRequest sr = new StringRequest(method, url,
				new WenXiuShiListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/**
	 * 添加加入技师联盟订单
	 */
	public static void addWenXiuLianMengOrder(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// This call has no succeed check. Whenever the reply holds a top-level charge, 8213 is
		// posted with it, and any status.message is shown as a toast as well.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {
						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						try {
							JSONObject jsonObject = new JSONObject(json_str);
							// charge is read from the top level, not from data, and before status.
							// A reply without it throws, and neither the toast nor the Message
							// follows.
							String charge = jsonObject.getString("charge");
							// optJSONObject returns null instead of throwing, so status is
							// optional here.
							JSONObject status = jsonObject.optJSONObject("status");
							if (status!=null) {
								String message = status.optString("message");
								// The toast appears whatever succeed says, so the user sees the
								// server text on success too.
								Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
							}
							// A different local from the String message above; the earlier one
							// lives only inside the if block.
							Message message = new Message();
							message.what = 8213;
							message.obj = charge;
							handler.sendMessage(message);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	
	/**
	 * 获取加入技师联盟订单列表
	 */
	public static void getWenXiuLianMengOrder(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// WenXiuOrderListListener reads the reply and posts to handler.
		StringRequest sr = new StringRequest(method, url,
				new WenXiuOrderListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/**
	 * 获取加入技师联盟订单列表
	 */
	public static void getWenXiuLianMengOrderBJ(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// Same request as getWenXiuLianMengOrder, but the reply goes to OrderListListener instead.
		StringRequest sr = new StringRequest(method, url,
				new OrderListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/**
	 * 删除加入技师联盟订单
	 */
	public static void deleteWenXiuLianMengOrder(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// status.message is posted under 20512 on success, and shown as a toast otherwise.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {

						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object
									.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								Message msg = new Message();
								msg.what = 20512;
								msg.obj = message;
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 获取高级技师列表 */
	public static void SeniorTechnician(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// SeniorTechnicianListListener reads the reply; this method supplies the tag and the
		// failure toast.
		StringRequest sr = new StringRequest(method, url,
				new SeniorTechnicianListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/**获取名师技师*/
	public static void getFamousTeacher(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// TeacherListListener reads the reply and posts to the handler passed in.
		StringRequest sr = new StringRequest(method, url,
				new TeacherListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 课程列表 */
	public static void getCourse(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// CourseListListener reads the reply; failures reach only the log and a toast.
		StringRequest sr = new StringRequest(method, url,
				new CourseListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 课程是否支付 */
	public static void getCourseIsOrder(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// Either outcome posts 8230 with the server text in obj. what and arg1 are the same in
		// both branches, so only the wording of obj tells success from failure.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {
						
						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object
									.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								Message msg = new Message();
								msg.what = 8230;
								msg.obj = message;
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Message msg = new Message();
								msg.what = 8230;
								msg.obj = errdesc;
								handler.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 课程支付 */
	public static void getCoursePay(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// The handler always receives 8216 with arg1 set to 1 when succeed is 0 or 1. obj is
		// either status.message or the first value found in data.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {
						
						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						ToolsUtil.print("----", "arg0 =========="+json_str);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object.optJSONObject("status");
							// getInt accepts 0 or 1 as numbers or numeric strings. Any other
							// value, such as 2, matches neither branch, and the reply is dropped
							// without a toast.
							int succeed = status.getInt("succeed");
							// On failure the message is both shown as a toast and posted, so the
							// handler should not show it a second time.
							if(succeed == 0){
								String message = status.optString("message");
								Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
								Message msg = new Message();
								msg.what = 8216;
								msg.obj = message;
								msg.arg1 = 1;
								handler.sendMessage(msg);
							}else if (succeed == 1) {
								JSONObject data = json_object.getJSONObject("data");
								// 取 data 中第一个字段的值（没有字段时为 []）。For example,
								// {"charge":{"id":"a"},"order_id":"5"} gives {"id":"a"}, and
								// {"charge":[]} gives [], which is caught here.
								Iterator<String> keys = data.keys();
								// Android's JSONObject keeps keys in the order they appear in the
								// reply, so "first" means first in the text. A JSON null value
								// turns into the text "null" and is posted as obj.
								String substring = keys.hasNext() ? data.get(keys.next()).toString() : "[]";
								// Only the exact text [] is caught here. An empty object {} passes
								// through and reaches the handler as if it were a charge.
								if (substring.equals("[]")) {
									String message = status.optString("message");
									Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
									Message msg = new Message();
									msg.what = 8216;
									msg.obj = message;
									msg.arg1 = 1;
									handler.sendMessage(msg);
								}else {
									Message msg = new Message();
									msg.what = 8216;
									msg.obj = substring;
									msg.arg1 = 1;
									handler.sendMessage(msg);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 视频支付 */
	public static void getVideoRecord(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// Every reply that parses posts 8229 with arg1 set to 1. obj is data.charge,
		// status.message when charge is empty, or fixed failure text.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {
						
						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						ToolsUtil.print("----", "arg0 =========="+json_str);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object
									.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								String charge = json_object
										.getJSONObject("data").getString(
												"charge");
								ToolsUtil.print("----", "charge =============   " + charge);
								// TextUtils.isEmpty covers an empty charge string. "[]" is what
								// getString yields for an empty JSON array. In both cases
								// status.message is sent in place of a charge.
								if (TextUtils.isEmpty(charge)||charge.equals("[]")) {
									Message msg = new Message();
									msg.what = 8229;
									msg.obj = message;
									msg.arg1 = 1;
									handler.sendMessage(msg);
								}else {
									Message msg = new Message();
									msg.what = 8229;
									msg.obj = charge;
									msg.arg1 = 1;
									handler.sendMessage(msg);
								}
							} else {
								// Failure still reaches the handler, with fixed text and the same
								// what and arg1 as success.
								Message msg = new Message();
								msg.what = 8229;
								msg.obj = "支付失败";
								msg.arg1 = 1;
								handler.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	
	/** 升级导购支付 */
	public static void upgradeRecord(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// data.charge is posted under 8216 with arg1 set to 1, the same code getCoursePay uses. On
		// failure only a fixed toast appears, and the handler gets nothing.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {
						
						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						ToolsUtil.print("----", "arg0 =========="+json_str);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object
									.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								// If charge is missing, the call throws and ends in the catch; if
								// charge is an object, its JSON text is posted.
								String charge = json_object
										.getJSONObject("data").getString(
												"charge");
								ToolsUtil.print("----", "charge =============   " + charge);
								Message msg = new Message();
								msg.what = 8216;
								msg.obj = charge;
								msg.arg1 = 1;
								handler.sendMessage(msg);
							} else {
								Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 课程支付 */
	public static void getCoursePay1(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// Same parsing as upgradeRecord: data.charge under 8216 on success, a fixed toast
		// otherwise. The surplus-free shape differs from getCoursePay, which also posts on
		// failure.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {
						
						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						ToolsUtil.print("----", "arg0 =========="+json_str);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object
									.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								String charge = json_object
										.getJSONObject("data").getString(
												"charge");
								ToolsUtil.print("----", "charge =============   " + charge);
								Message msg = new Message();
								msg.what = 8216;
								msg.obj = charge;
								msg.arg1 = 1;
								handler.sendMessage(msg);
							} else {
								Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
}

	
	
	/**
	 * 获取招聘信息列表
	 */
	public static void getRecruit(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// RecruitListListener reads the reply and posts to handler.
		StringRequest sr = new StringRequest(method, url,
				new RecruitListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/**
	 * 获取简历信息列表
	 */
	public static void getVitae(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// VitaeListListener reads the reply; the failure path is the shared one.
		StringRequest sr = new StringRequest(method, url,
				new VitaeListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/**
	 * 获取招聘信息种类信息
	 */
	public static void getRVType(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// AllCategoryListListener reads the reply; the request has only method and url.
		StringRequest sr = new StringRequest(method, url,
				new AllCategoryListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/**
	 * 获取招聘信息薪水范围信息
	 */
	public static void getRVSalary(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// SalaryRangeListListener reads the reply and posts to the handler given here.
		StringRequest sr = new StringRequest(method, url,
				new SalaryRangeListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/**
	 * 添加招聘信息
	 */
	public static void addRecruit(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// status.message is posted under 8227 on success, and shown as a toast otherwise.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {

						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object
									.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								Message msg = new Message();
								msg.what = 8227;
								msg.obj = message;
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/**
	 * 添加简历信息
	 */
	public static void addVitae(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// status.message is posted under 8228 on success; addRecruit uses 8227, so one handler can
		// serve both.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {
						
						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object
									.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								Message msg = new Message();
								msg.what = 8228;
								msg.obj = message;
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 亿元提现记录 */
	public static void getcashRecord(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// CashRecordListListener reads the reply; this method supplies the tag and the failure
		// toast.
		StringRequest sr = new StringRequest(method, url,
				new CashRecordListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	/** 个人提现记录 */
	public static void getcashRecord2(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// Same request shape as getcashRecord, but CiShanCashRecordListListener reads the reply.
		StringRequest sr = new StringRequest(method, url,
				new CiShanCashRecordListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}

	/** 钱包提现 */
	public static void qianbaotixian(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// Both outcomes post 20514 with the server text in obj. arg1 is 0 in both, since a new
		// Message starts at 0, so only the text differs.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {

						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object
									.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								Message msg = new Message();
								msg.what = 20514;
								msg.obj = message;
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Message msg = new Message();
								msg.what = 20514;
								msg.obj = errdesc;
								msg.arg1 = 0;
								handler.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	
	/** 慈善基金会充值 */
	public static void cishanjijinhuichongzhi(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// data.charge is posted under 20514 on success, the same code qianbaotixian uses for its
		// text. A failure shows status.message as a toast.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {
						
						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						// The trimmed reply is logged before parsing, which is the only trace left
						// if the JSON is malformed.
						ToolsUtil.print("----", "chongzhi  arg0 + =========== "+json_str);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								String charge = json_object.getJSONObject("data").getString("charge");
								Message msg = new Message();
								msg.what = 20514;
								msg.obj = charge;
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}

	
	/** 获取消费统计 */
	public static void getStatisticalData(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// StatisticalDataListener reads the reply and posts to handler.
		StringRequest sr = new StringRequest(method, url,
				new StatisticalDataListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 获取佣金 */
	public static void getYongJin(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// YongJinListListener reads the reply; failures end in the shared log and toast.
		StringRequest sr = new StringRequest(method, url,
				new YongJinListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 获取会员升级 */
	public static void getMembers(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// MemberListListener reads the reply; the request carries only method and url.
		StringRequest sr = new StringRequest(method, url,
				new MemberListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
}
	
	/** 是否代理商 */
	public static void isDaiLiShang(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// On success, data.applyagentlist.applyAgent_status is posted under 20529 as a String. A
		// failure shows status.message as a toast.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {
						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						ToolsUtil.print("----", "member_  arg0  =====================    "+json_str);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object
									.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								// org.json keys are case-sensitive. The lowercase applyagentlist
								// and the capital A in applyAgent_status must match the reply
								// exactly, or the lookup throws and nothing is posted.
								String applyagent_status = json_object
										.getJSONObject("data")
										.getJSONObject("applyagentlist")
										.getString("applyAgent_status");
								ToolsUtil.print("----", "isdailishang ============= "+applyagent_status);
								Message msg = new Message();
								msg.what = 20529;
								msg.obj = applyagent_status;
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}

	/** 获取兑吧登录地址 */
	public static void getDuiBa(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// On success, data.loginUrl is posted under 20528 as a String. A failure shows
		// status.message as a toast.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {
						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						ToolsUtil.print("----", "duiba_  arg0  =====================    "+json_str);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object
									.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								String loginUrl = json_object
										.getJSONObject("data")
										.getString("loginUrl");
								// The address is logged before it is posted, so it appears in the
								// log even if the handler drops the Message.
								ToolsUtil.print("----", "duiba  url  11111111============== " + loginUrl);
								Message msg = new Message();
								msg.what = 20528;
								msg.obj = loginUrl;
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	
	}
	
	/** 一级会员列表 */
	public static void getFirstLevelMembers(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// FirstLevelMemberListListener reads the reply and posts to handler.
		StringRequest sr = new StringRequest(method, url,
				new FirstLevelMemberListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 首页数据统计 */
	public static void statisticalData(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// Only status.message is posted under 20517; no field from data is read on this path.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {

						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object
									.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								Message msg = new Message();
								msg.what = 20517;
								msg.obj = message;
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 修改密码 */
	public static void updatePassword(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// status.message is posted under 20518 on success, and shown as a toast otherwise.
		StringRequest sr = new StringRequest(method, url,
				new Listener<String>() {
					@Override
					public void onResponse(String arg0) {

						String json = removeBOM(arg0);
						String json_str = outerObject(json);
						JSONObject json_object;
						try {
							json_object = new JSONObject(json_str);
							JSONObject status = json_object
									.getJSONObject("status");
							String succeed = status.getString("succeed");
							String message = status.getString("message");
							if (succeed.equals("1")) {
								Message msg = new Message();
								msg.what = 20518;
								msg.obj = message;
								handler.sendMessage(msg);
							} else {
								String errdesc = status.getString("message");
								Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}

				});
		add(mContext, sr);
	}
	
	/** 已购列表接口 */
	public static void getBoughtVideoList(final Context mContext, int method,
			String url, JsonObject json,final Handler handler) {
		// VideoRecordListListener reads the reply; this is the last of the listener-class
		// requests.
		StringRequest sr = new StringRequest(method, url,
				new VideoRecordListListener(handler, mContext), new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

					}
				});
		add(mContext, sr);
	}

	/**
	 * 只留回复里最外层的 JSON 对象（第一个 '{' 到最后一个 '}'）。没有这样的对象（空回复、错误页）时给空串，
	 * 解析它便抛出 JSONException，与其它不合格的回复一样被各解析器的 catch 接住。
	 */
	public static final String outerObject(String data) {
		// For example, ok{"a":{}}x gives start 2 and end 9, so the result is {"a":{}}. Text before
		// the first brace, such as a BOM or a warning line, is dropped.
		int start = data.indexOf('{');
		int end = data.lastIndexOf('}');
		// Covers two cases that both return "": no '{' at all, and a last '}' that comes before
		// the first '{', as in }{.
		return start < 0 || end < start ? "" : data.substring(start, end + 1);
	}

	public static final String removeBOM(String data) {
		// TextUtils.isEmpty is true for both null and "", so either comes back as it was.
		if (TextUtils.isEmpty(data)) {
			return data;
		}

		if (data.startsWith("\ufeff")) {
			// substring(1) removes only the one char that startsWith just matched.
			return data.substring(1);
		} else {
			return data;
		}
	}

}
