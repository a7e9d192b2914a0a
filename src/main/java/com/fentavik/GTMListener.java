package com.fentavik;

/**
 * 关于点乐积分墙业务接口
 * 
 *
 */
public interface GTMListener {
	/**
	 * 获取服务返回的回执信息
	 * 
	 * @param gameName
	 *            玩家可用货币所属经济的游戏名称
	 * @param total
	 *            玩家在所属gameName的游戏中可用货币余额
	 */
    void gTMS(String gameName, long total);

	/**
	 * 获取服务返回的错误信息
	 * 
	 * @param message
	 *            错误信息
	 */
    void gTMF(String message);
}
