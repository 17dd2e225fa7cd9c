<html><body><ul class="bus_newslist">
<li><a href="forum.php?tid=101&amp;mobile=2"><img src="data/200x200/a.jpg" alt="颱風Haikui衛星雲圖 loop"></a></li>
<li><a href="forum.php?aid=&tid=102"><img src="b.jpg" alt="skip aid"></a></li>
<li><a href="forum.php?tid=103"><img src="c.jpg" alt="會員專區"></a></li>
<li style="color:#2B65B7"><a href="forum.php?tid=104"><img src="d.jpg" alt="pinned"></a></li>
</ul><div class="footer"></div></body></html>
