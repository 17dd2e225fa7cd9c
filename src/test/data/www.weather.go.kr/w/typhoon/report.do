<html><body><div class="mgt-15">
<img src="https://www.weather.go.kr/img/typ_2612.png" alt="제12호 태풍 하이쿠이">
<ul><li>태풍 하이쿠이는 북서진하고 있습니다.</li></ul>
<a href="?tIdx=1"><span>중심기압 965hPa 최대풍속 35m/s</span></a>
</div></body></html>
