/*
 * Builds agent-search URLs from a base URL read from resources, fetches them through the shared
 * HubGlobalUtils requester, and turns the JSON reply into a QueryResult of AgentInfo entries
 * parsed with Gson. One lazily created instance is shared and keeps the context from its first
 * call. Coordinate searches read a paged "response" object. Region searches also return region
 * names, which are appended to caller-supplied lists to fill province, city or village choices. A
 * null return means the request or parsing failed, while a result with last set means the server
 * had nothing more to give.
 */
package unnamed;

import com.zalnelix.phone.android.huochepiao.R;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.zalnelix.phone.android.huochepiao.bean.AgentInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代理商查询
 * 
 */
public class AgentQuery
{
	/**
	 * Created on the first getInstance call; later calls reuse it and ignore their context
	 * argument.
	 */
	private static AgentQuery instance = null;
	private Context context = null;
	private HubGlobalUtils requester = null;
	private String baseUrl = null;
	/**
	 * 调试标记
	 */
	public static final String TAG = "QueryUtil";
	
	private AgentQuery(Context context)
	{
		this.context = context;
		this.requester = HubGlobalUtils.getInstance();
		// Search parameters are appended straight after this string with no separator, so the
		// resource value must already end where a query parameter can begin.
		this.baseUrl = (this.context.getString(R.string.service_base_url));
	}
	
	public static AgentQuery getInstance(Context context)
	{
		if (null == instance)
		{
			instance = new AgentQuery(context);
		}
		
		return instance;
	}
	
	public QueryResult queryAgentListByCoords(String coords, String d, int start, int rows)
	{
		String docsJson = null;
		int numFound = 0;
		// coords and d go into the URL unencoded, unlike the names in the region search.
		String url = this.baseUrl	+ "mod=search" 	+ "&" + "search_type=coords"
									+ "&" + "coords=" + coords
									+ "&" + "d=" + d
									+ "&" + "start=" + start
									+ "&" + "rows=" + rows;
		
		Log.i(TAG, "queryAgentListByCoords.url：" +
			(url != null ? url : "null"));
			
		String strResult = this.requester.httpGet(url);
		
		Log.i(TAG, "queryAgentListByCoords.strResult：" +
			(strResult != null ? strResult : "null"));
		
		QueryResult queryResult = null;
		
		if (strResult != null)
		{
			// The reply "-1" yields null, while "-2" yields an empty result with last set so the
			// caller can stop paging.
			if (strResult.equals("-1") || strResult.equals("-2"))
			{
				if (strResult.equals("-2"))
				{
					queryResult = new QueryResult();
					queryResult.last = true;
				}
			}
			else
			{
				JSONObject jsonresult = null;
				JSONObject jsonresponse = null;
				JSONArray jsonAgents = null;
				
				try
				{
					// Expected shape: {"response":{"numFound":25,"docs":[...]}}. Here totalCount
					// becomes 25 and the docs array is turned back into text for Gson.
					jsonresult = new JSONObject(strResult);
					jsonresponse = jsonresult.getJSONObject("response");
					numFound = jsonresponse.getInt("numFound");
					jsonAgents = jsonresponse.getJSONArray("docs");
					docsJson = jsonAgents.toString();
				}
				catch (JSONException e)
				{
					Log.e(TAG, "解析搜索服务器返回的数据出错");
					
					return null;
				}
				
				Gson gsonAgent = new Gson();
				AgentInfo[] agentInfos = gsonAgent.fromJson(docsJson, AgentInfo[].class);
				
				queryResult = new QueryResult();
				queryResult.agents = agentInfos;
				queryResult.totalCount = numFound;
				// pageNo holds the start offset that was requested, not a page count.
				queryResult.pageNo = start;
			}
		}
		else
		{
			Log.e(TAG, "请求服务器错误!");
			queryResult = null;
		}
		
		return queryResult;
	}
	
	/**
	 * 根据区域关键字查询代理商
	 * @param keyword
	 * @param regionType
	 * @param provinceName
	 * @param cityName
	 * @param villageName
	 * @param startIndex
	 * @param pageSize
	 * @return
	 */
	public QueryResult queryAgentListByRegion(String keyword,
			String regionType,
			String provinceName,
			String cityName,
			String villageName,
			int startIndex,
			int pageSize,
			ArrayList provinces,
			ArrayList cities,
			ArrayList villages)
	{
		// The keyword is appended only when non-null. The region names and the keyword are encoded.
		String url = this.baseUrl	+ "mod=search"
									+ "&" + "search_type=region"
									+ "&" + "type=" + regionType
									+ "&" + "i_province="
									+ Uri.encode(provinceName) + "&" + "i_city="
									+ Uri.encode(cityName) + "&" + "i_village="
									+ Uri.encode(villageName) + "&" + "start="
									+ startIndex + "&" + "rows="
									+ pageSize
				+ (null != keyword ? "&" + "q=" + Uri.encode(keyword) : "");
		
		Log.i(TAG, "queryAgentListByRegion.url：" +
			(url != null ? url : "null"));
			
		String strResult = this.requester.httpGet(url);
		
		Log.i(TAG, "queryAgentListByRegion.strResult：" +
			(strResult != null ? strResult : "null"));
		
		QueryResult queryResult = null;
		
		if (strResult != null)
		{	
			// Only "-1" is special here; the "-2" markers appear inside the object, one per
			// section, and are handled below.
			if (strResult.equals("-1"))
			{
				queryResult = null;
			}
			else
			{
				JSONObject jsonResult = null;
				JSONArray jsonAgents = null;
				JSONArray jsonRegions = null;
				
				try
				{
					jsonResult = new JSONObject(strResult);
					
					// The "-2" markers are found by exact text match on the raw reply, so they are
					// recognised only when "agent" comes first and "region" comes last, with no
					// spaces.
					if (strResult.startsWith("{\"agent\":\"-2\","))
					{
						jsonAgents = null;
					}
					else
					{
						jsonAgents = jsonResult.getJSONArray("agent");
					}
					
					if (strResult.endsWith(",\"region\":\"-2\"}"))
					{
						jsonRegions = null;
					}
					else
					{
						jsonRegions = jsonResult.getJSONArray("region");
					}
				}
				catch (JSONException e)
				{
					Log.e(TAG, e.getMessage(), e);
					
					return null;
				}
				
				if (jsonRegions != null)
				{
					// The query decides which list is filled: province type with 全国 fills
					// provinces, province type with a named province fills its cities, and city
					// type with a named city fills villages. A list is filled only while it holds
					// at most one entry, so later pages do not add the names again.
					if (regionType.equals("province"))
					{
						if (provinceName.equals("全国") && provinces.size() <= 1)
						{
							for (int i = 0; i < jsonRegions.length(); i++)
							{
								JSONObject d_result = null;
								
								try
								{
									d_result = jsonRegions.getJSONObject(i);
								}
								catch (JSONException e)
								{
									Log.e(TAG, e.getMessage(), e);
								}
								
								// Each region entry contributes its "region" field, or "" when
								// that field is absent.
								provinces.add(d_result.optString("region", ""));
							}
						}
						else if (!provinceName.equals("全国") && cities.size() <= 1)
						{
							for (int i = 0; i < jsonRegions.length(); i++)
							{
								JSONObject d_result = null;
								
								try
								{
									d_result = jsonRegions.getJSONObject(i);
								}
								catch (JSONException e)
								{
									Log.e(TAG, e.getMessage(), e);
								}
								
								cities.add(d_result.optString("region", ""));
							}
						}
					}
					else if (regionType.equals("city") && !cityName.equals("全部") && villages.size() <= 1)
					{
						for (int i = 0; i < jsonRegions.length(); i++)
						{
							JSONObject d_result = null;
							
							try
							{
								d_result = jsonRegions.getJSONObject(i);
							}
							catch (JSONException e)
							{
								Log.e(TAG, e.getMessage(), e);
							}
							
							villages.add(d_result.optString("region", ""));
						}
					}
				}
				
				if (jsonAgents != null)
				{	
					Gson gsonAgent = new Gson();
					AgentInfo[] agentInfos = gsonAgent.fromJson(jsonAgents.toString(), AgentInfo[].class);
					
					queryResult = new QueryResult();
					queryResult.agents = agentInfos;
					// totalCount receives the start index here, not a count from the server.
					queryResult.totalCount = startIndex;
				}
				else
				{
					// A reply without agents ends paging even when regions were returned.
					queryResult = new QueryResult();
					queryResult.last = true;
				}
			}
		}
		else
		{
			Log.e(TAG, "请求服务器错误!");
			queryResult = null;
		}
		
		return queryResult;
	}
	
	/**
	 * 克隆文本数据不允许
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException
	{
		throw new CloneNotSupportedException();
	}

}
