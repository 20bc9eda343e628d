/*
 * Holds one location record: province, city and address codes and names, plus string coordinates.
 */
package com.bravalin.insaitjoyball.modules.shin

data class ShinLocation(
	var addressCode: Any?,
	var addressName: String,
	var cityCode: String,
	var cityName: String,
	var id: Int,
	var latitude: String,
	var longitude: String,
	var name:String,
	var provinceCode: String,
	var provinceName: String
)
